/*
 * Factory for the boot-elapsed clock; each get builds a new clock through ClockModule, failing if
 * it is null.
 */
package clock;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ElapsedClockProvider implements Factory<Clock> {
  public static ElapsedClockProvider getInstance() {
    return ElapsedClockProvider.ElapsedClockHolder.instance;
  }

  public static Clock provideElapsedClock() {
    return Preconditions.checkNotNull(ClockModule.elapsedRealtimeClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideElapsedClock();
  }

  /**
   * Holder class: the shared instance is created when getInstance first reads it.
   */
  private abstract static class ElapsedClockHolder {
    private static final ElapsedClockProvider instance = new ElapsedClockProvider();
  }
}
