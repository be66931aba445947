/*
 * Produces the restaurant use case returned by RestaurantModule's provideRestaurantByIdUseCase,
 * fed the RestaurantRepository that RestaurantsRepositoryProvider builds.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.RestaurantRepository;
import restaurant.GetNearestKingDriveRestaurantUseCase;

public abstract class MenuItemProvider2 implements InstanceProvider {
    public static GetNearestKingDriveRestaurantUseCase provide(RestaurantModule module, RestaurantRepository repository) {
        // The repository is forwarded unchanged, and each call asks the module again.
        return (GetNearestKingDriveRestaurantUseCase) Preconditions.checkProvidesResult(
                module.provideRestaurantByIdUseCase(repository));
    }
}
