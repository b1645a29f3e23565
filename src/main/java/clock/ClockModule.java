/*
 * Static factories that each build a fresh wall-time or boot-elapsed clock.
 */
package clock;

/** Creates the clock implementations. */
public abstract class ClockModule {
  static Clock wallClock() {
    return new WallClock();
  }

  static Clock elapsedRealtimeClock() {
    return new ElapsedRealtimeClock();
  }
}
