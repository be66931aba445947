/*
 * Turns the initialization repository from CityProvider2 into a SingleProducer through
 * provideMenuAndRestaurantsInitializationStateUseCase.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.MenuAndRestaurantsInitializationRepository;
import startup.SingleProducer;

public abstract class OrderDetailsProvider2 implements InstanceProvider {
    public static SingleProducer provide(MenuAndRestaurantsInitializationModule module,
            MenuAndRestaurantsInitializationRepository repository) {
        // The repository passes unchanged, a null module first throws NullPointerException, and
        // the checked result is cast.
        return (SingleProducer) Preconditions.checkProvidesResult(
                module.provideMenuAndRestaurantsInitializationStateUseCase(repository));
    }
}
