package app.di2;

import app.analytics.DishAnalytics;
import app.analytics3.AnalyticsLogger;
import ru.welnonix.data.repository.repository_impl.DishRepository;

public abstract class ProvideCartModule implements u3.b_2 {
    /**
     * DishAnalytics comes from provideDishInteractor, which is given the dish repository and the
     * analytics logger.
     */
    public static DishAnalytics provideCart(AnalyticsModule analyticsModule, DishRepository dishRepository, AnalyticsLogger analyticsLogger) {
        return (DishAnalytics) u3.e_2.d(analyticsModule.provideDishInteractor(dishRepository, analyticsLogger));
    }
}
