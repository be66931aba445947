/*
 * Creates the MenuAndRestaurantsInitializationRepository that CityDetailsProvider,
 * OrderDetailsProvider2 and OrderStorageProvider each take as input.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.MenuAndRestaurantsInitializationRepository;

public abstract class CityProvider2 implements InstanceProvider {
    public static MenuAndRestaurantsInitializationRepository provide(MenuAndRestaurantsInitializationModule module) {
        // The module is the only input, and a null module throws NullPointerException.
        return (MenuAndRestaurantsInitializationRepository) Preconditions.checkProvidesResult(
                module.provideMenuAndRestaurantsInitializationRepository());
    }
}
