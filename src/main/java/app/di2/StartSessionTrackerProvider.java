/*
 * Builds StartSessionTracker via AnalyticsModule from AnalyticsLogger plus the two use cases that
 * read and set the app-in-background state. Passing both the getter and the setter gives the
 * tracker read and write access to that state. Null results throw NullPointerException.
 */
package app.di2;

import app.analytics3.AnalyticsLogger;
import background.IsAppInBackgroundNowUseCase;
import background.SetAppInBackgroundNowUseCase;
import ru.welnonix.common.analytics.StartSessionTracker;

public abstract class StartSessionTrackerProvider implements dagger.internal.Factory {
  public static StartSessionTracker provide(
      AnalyticsModule analyticsModule,
      AnalyticsLogger analyticsLogger,
      IsAppInBackgroundNowUseCase isAppInBackgroundNowUseCase,
      SetAppInBackgroundNowUseCase setAppInBackgroundNowUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideStartSessionTracker(analyticsLogger, isAppInBackgroundNowUseCase, setAppInBackgroundNowUseCase));
  }
}
