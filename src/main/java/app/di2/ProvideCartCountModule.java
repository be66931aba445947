/*
 * Exposes the ECommerceListener returned by AnalyticsModule.provideEventSources. It needs no input
 * besides the module, and a null result throws.
 */
package app.di2;

import analytics.ecommerce.ECommerceListener;

public abstract class ProvideCartCountModule implements dagger.internal.Factory {
    public static ECommerceListener provideCartCount(AnalyticsModule analyticsModule) {
        return (ECommerceListener) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideEventSources());
    }
}
