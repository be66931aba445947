/*
 * Last of the chained initialization providers: it combines the ObservableSupplier of
 * CityDetailsProvider, the SingleSupplier of OrderPriceProvider2, a CompletableFactory and the
 * mapper of OrderStorageProvider into an AppLifecycleInteractor.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import lifecycle.AppLifecycleInteractor;
import startup.CompletableFactory;
import startup.MenuInitializationMapper;
import startup.ObservableSupplier;
import startup.SingleSupplier;

public abstract class OrderTotalsProvider implements InstanceProvider {
    public static AppLifecycleInteractor provide(MenuAndRestaurantsInitializationModule module,
            ObservableSupplier observableSupplier, SingleSupplier singleSupplier,
            CompletableFactory completableFactory, MenuInitializationMapper mapper) {
        // ReviewsRepositoryProvider also returns AppLifecycleInteractor, but ObserversModule
        // builds that one from a different input.
        return (AppLifecycleInteractor) Preconditions.checkProvidesResult(
                module.provideMenuAndRestaurantsInitializationPresenter(observableSupplier, singleSupplier,
                        completableFactory, mapper));
    }
}
