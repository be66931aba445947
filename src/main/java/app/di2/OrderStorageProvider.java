/*
 * Produces the MenuInitializationMapper from the initialization repository of CityProvider2, and
 * OrderTotalsProvider takes the mapper as its last input.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.MenuAndRestaurantsInitializationRepository;
import startup.MenuInitializationMapper;

public abstract class OrderStorageProvider implements InstanceProvider {
    public static MenuInitializationMapper provide(MenuAndRestaurantsInitializationModule module,
            MenuAndRestaurantsInitializationRepository repository) {
        // The repository is forwarded unchanged, and the checked result is cast.
        return (MenuInitializationMapper) Preconditions.checkProvidesResult(
                module.provideAcceptMenuAndRestaurantsInitializationResultUseCase(repository));
    }
}
