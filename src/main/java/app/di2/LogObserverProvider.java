/*
 * Builds the ScreenStateObserver via LoggingModule.provideLogObserver from the
 * PopupLifecycleCallbacks that ScreenStateErrorTrackerProvider produces; the observer then feeds
 * both logging callback providers.
 */
package app.di2;

import app.lifecycle2.PopupLifecycleCallbacks;
import app.lifecycle2.ScreenStateObserver;

public abstract class LogObserverProvider implements dagger.internal.Factory {
  public static ScreenStateObserver provide(
      LoggingModule loggingModule,
      PopupLifecycleCallbacks popupLifecycleCallbacks) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(loggingModule.provideLogObserver(popupLifecycleCallbacks));
  }
}
