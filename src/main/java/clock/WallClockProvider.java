/*
 * Factory for the wall-time clock; each get builds a new clock through ClockModule, failing if it
 * is null.
 */
package clock;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class WallClockProvider implements Factory<Clock> {
  public static WallClockProvider getInstance() {
    return WallClockProvider.WallClockHolder.instance;
  }

  public static Clock provideWallClock() {
    return Preconditions.checkNotNull(ClockModule.wallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideWallClock();
  }

  /**
   * Holder class defers creating the shared instance until getInstance first reads it.
   */
  private abstract static class WallClockHolder {
    private static final WallClockProvider instance = new WallClockProvider();
  }
}
