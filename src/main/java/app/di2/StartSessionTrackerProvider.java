package app.di2;

import app.analytics3.AnalyticsLogger;
import appstate.IsAppInBackgroundNowUseCase;
import appstate.SetAppInBackgroundNowUseCase;
import ru.welnonix.common.analytics.StartSessionTracker;

public abstract class StartSessionTrackerProvider implements u3.b_2 {
  public static StartSessionTracker provide(
      AnalyticsModule analyticsModule,
      AnalyticsLogger analyticsLogger,
      IsAppInBackgroundNowUseCase isAppInBackgroundNowUseCase,
      SetAppInBackgroundNowUseCase setAppInBackgroundNowUseCase) {
    // The tracker gets both the read and the write side of the app-in-background flag, plus the
    // analytics logger.
    return u3.e_2.d(analyticsModule.provideStartSessionTracker(analyticsLogger, isAppInBackgroundNowUseCase, setAppInBackgroundNowUseCase));
  }
}
