/*
 * Produces EcommerceTracker via AnalyticsModule.provideDishCategoryInteractor, passing the
 * AnalyticsLogger first and the DishCategoryRepository second, as this method receives them.
 */
package app.di2;

import app.analytics.EcommerceTracker;
import app.analytics3.AnalyticsLogger;
import ru.welnonix.data.repository.repository_impl.DishCategoryRepository;

public abstract class ProvideJalraTroModule implements dagger.internal.Factory {
    public static EcommerceTracker provideJalraTro(AnalyticsModule analyticsModule, AnalyticsLogger analyticsLogger, DishCategoryRepository dishCategoryRepository) {
        // A null result is turned into a NullPointerException.
        return (EcommerceTracker) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideDishCategoryInteractor(analyticsLogger, dishCategoryRepository));
    }
}
