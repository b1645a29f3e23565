package clock;

/**
 * Wall clock time source, backed by {@code System.currentTimeMillis()}.
 *
 * <p><strong>Caution:</strong> This clock is non-monotonic; time may repeat on the clock, so it
 * should not be used to measure durations.
 */
public class WallClock implements Clock {
  @Override
  public long currentTime() {
    // Milliseconds since the Unix epoch; it jumps when the system time is changed.
    return System.currentTimeMillis();
  }
}
