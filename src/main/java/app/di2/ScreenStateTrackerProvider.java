/*
 * Produces AppForegroundTracker from LoggingModule with no other inputs, and rejects a null module
 * result.
 */
package app.di2;

import app.lifecycle2.AppForegroundTracker;

public abstract class ScreenStateTrackerProvider implements dagger.internal.Factory {
  public static AppForegroundTracker provide(LoggingModule loggingModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(loggingModule.provideScreenStateTracker());
  }
}
