/*
 * Exposes the initialization repository from CityProvider2 as an ObservableSupplier through
 * MenuAndRestaurantsInitializationModule, and OrderTotalsProvider consumes it.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.MenuAndRestaurantsInitializationRepository;
import startup.ObservableSupplier;

public abstract class CityDetailsProvider implements InstanceProvider {
    public static ObservableSupplier provide(MenuAndRestaurantsInitializationModule module,
            MenuAndRestaurantsInitializationRepository repository) {
        // The types set the order: the repository must be built before this call, and this result
        // before OrderTotalsProvider runs.
        return (ObservableSupplier) Preconditions.checkProvidesResult(
                module.provideObserveMenuAndRestaurantsInitializationRequestUseCase(repository));
    }
}
