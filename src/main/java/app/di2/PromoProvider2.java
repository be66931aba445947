/*
 * Supplies AnalyticsLogger by giving AnalyticsModule3 the AnalyticFunctionsProvider, the type
 * AnalyticsParamsFactory produces, together with an EventSourceManager.
 */
package app.di2;

import app.analytics3.AnalyticsLogger;
import app.analytics.source.EventSourceManager;
import app.analytics.functions.AnalyticFunctionsProvider;

public abstract class PromoProvider2 implements dagger.internal.Factory {
    public static AnalyticsLogger providePromo(AnalyticsModule3 analyticsModule, AnalyticFunctionsProvider analyticFunctionsProvider, EventSourceManager eventSourceManager) {
        // A null from provideAnalytics throws NullPointerException.
        return (AnalyticsLogger) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalytics(analyticFunctionsProvider, eventSourceManager));
    }
}
