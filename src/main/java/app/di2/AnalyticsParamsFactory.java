/*
 * Supplies an AnalyticFunctionsProvider by handing the Android Context, the ECommerceListener and
 * the AnalyticsUserParamsProvider to AnalyticsModule2.provideAnalytics.
 */
package app.di2;

import android.content.Context;

import analytics.ecommerce.ECommerceListener;
import ru.welnonix.common.analytics.user_params.AnalyticsUserParamsProvider;
import app.analytics.functions.AnalyticFunctionsProvider;

public abstract class AnalyticsParamsFactory implements dagger.internal.Factory {
    public static AnalyticFunctionsProvider provideAnalyticsParams(AnalyticsModule2 analyticsModule, Context context, ECommerceListener eCommerceListener, AnalyticsUserParamsProvider analyticsUserParamsProvider) {
        // A null from provideAnalytics raises NullPointerException here, so nothing that depends
        // on AnalyticFunctionsProvider receives null.
        return (AnalyticFunctionsProvider) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalytics(context, eCommerceListener, analyticsUserParamsProvider));
    }
}
