package clock;

/** Represents a source of time. */
public interface Clock {
  /**
   * Returns the current time in milliseconds. The reference point depends on the implementation.
   */
  long currentTime();
}
