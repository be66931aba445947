package app.di2;

import app.analytics3.AnalyticsLogger;
import eventsource.EventSourceManager;
import tracker.AnalyticFunctionsProvider;

public abstract class PromoProvider2 implements u3.b_2 {
    /**
     * Calls AnalyticsModule3.provideAnalytics, not the AnalyticsModule2 method of the same name
     * used by AnalyticsParamsFactory.
     */
    public static AnalyticsLogger providePromo(AnalyticsModule3 analyticsModule, AnalyticFunctionsProvider analyticFunctionsProvider, EventSourceManager eventSourceManager) {
        return (AnalyticsLogger) u3.e_2.d(analyticsModule.provideAnalytics(analyticFunctionsProvider, eventSourceManager));
    }
}
