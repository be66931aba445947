package app.di2;

import app.lifecycle2.PopupLifecycleCallbacks;

public abstract class ScreenStateErrorTrackerProvider implements u3.b_2 {
  public static PopupLifecycleCallbacks provide(LoggingModule loggingModule) {
    // Returns PopupLifecycleCallbacks; it needs nothing but the logging module.
    return u3.e_2.d(loggingModule.provideScreenStateErrorTracker());
  }
}
