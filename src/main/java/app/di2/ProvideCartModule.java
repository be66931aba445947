/*
 * Produces DishAnalytics, which AnalyticsModule.provideDishInteractor returns when given the
 * DishRepository and the AnalyticsLogger.
 */
package app.di2;

import app.analytics.DishAnalytics;
import app.analytics3.AnalyticsLogger;
import ru.welnonix.data.repository.repository_impl.DishRepository;

public abstract class ProvideCartModule implements dagger.internal.Factory {
    public static DishAnalytics provideCart(AnalyticsModule analyticsModule, DishRepository dishRepository, AnalyticsLogger analyticsLogger) {
        // A null from the module stops injection with a NullPointerException.
        return (DishAnalytics) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideDishInteractor(dishRepository, analyticsLogger));
    }
}
