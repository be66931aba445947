package app.di2;

import analytics.ecommerce.ECommerceListener;

public abstract class ProvideCartCountModule implements u3.b_2 {
    /**
     * ECommerceListener comes from provideEventSources, which takes no arguments.
     */
    public static ECommerceListener provideCartCount(AnalyticsModule analyticsModule) {
        return (ECommerceListener) u3.e_2.d(analyticsModule.provideEventSources());
    }
}
