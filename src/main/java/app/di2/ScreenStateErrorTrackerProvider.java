/*
 * Creates PopupLifecycleCallbacks from LoggingModule alone; LogObserverProvider builds the
 * ScreenStateObserver on top of them.
 */
package app.di2;

import app.lifecycle2.PopupLifecycleCallbacks;

public abstract class ScreenStateErrorTrackerProvider implements dagger.internal.Factory {
  public static PopupLifecycleCallbacks provide(LoggingModule loggingModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(loggingModule.provideScreenStateErrorTracker());
  }
}
