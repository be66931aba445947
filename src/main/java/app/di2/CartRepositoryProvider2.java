/*
 * Supplies an ObservableProducer that MenuAndRestaurantsInitializationModule obtains from the
 * initialization repository.
 */
package app.di2;

import startup.ObservableProducer;
import repository.MenuAndRestaurantsInitializationRepository;

public abstract class CartRepositoryProvider2 implements dagger.internal.Factory {
    public static ObservableProducer provideCartRepository(MenuAndRestaurantsInitializationModule menuAndRestaurantsInitializationModule, MenuAndRestaurantsInitializationRepository menuAndRestaurantsInitializationRepository) {
        // The module's result is cast to ObservableProducer, so a value of another type fails with
        // ClassCastException and null fails with NullPointerException.
        return (ObservableProducer) dagger.internal.Preconditions.checkNotNullFromProvides(menuAndRestaurantsInitializationModule.provideObserveMenuAndRestaurantsInitializationResultUseCase(menuAndRestaurantsInitializationRepository));
    }
}
