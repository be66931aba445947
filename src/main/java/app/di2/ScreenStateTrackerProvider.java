package app.di2;

import app.lifecycle2.AppForegroundTracker;

public abstract class ScreenStateTrackerProvider implements u3.b_2 {
  public static AppForegroundTracker provide(LoggingModule loggingModule) {
    // Returns AppForegroundTracker; the logging module builds it without inputs.
    return u3.e_2.d(loggingModule.provideScreenStateTracker());
  }
}
