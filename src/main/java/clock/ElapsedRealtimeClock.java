package clock;

import android.os.SystemClock;

/**
 * Time source counting milliseconds since boot. This clock should be chosen when measuring event
 * durations.
 *
 * <p>Note, this clock is monotonic while the device is running. This is unlike
 * {@code System.currentTimeMillis()} and {@link WallClock}, whose value can be set arbitrarily
 * back and forth.
 *
 * <p>Unlike {@code System.nanoTime()}, this clock counts while the device is asleep and has
 * millisecond precision.
 */
public class ElapsedRealtimeClock implements Clock {
  @Override
  public long currentTime() {
    // Restarts from zero on reboot, so values are only comparable within one boot.
    return SystemClock.elapsedRealtime();
  }
}
