/*
 * Creates RestaurantsDistanceChangedUseCase from CurrentRestaurantRepository2 with
 * RestaurantModule.provideCurrentRestaurantUpdateUseCase;
 * ObserveRestaurantsDistanceUpdatedUseCaseFactory and RestaurantMapSourceFactory take the same
 * repository type as well.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.repository.CurrentRestaurantRepository2;
import app.restaurant.usecase.RestaurantsDistanceChangedUseCase;

public abstract class RestaurantsDistanceChangedUseCaseFactory implements InstanceProvider {

    public static RestaurantsDistanceChangedUseCase provideRestaurantsDistanceChangedUseCase(
        RestaurantModule module,
        CurrentRestaurantRepository2 dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideCurrentRestaurantUpdateUseCase(dependency));
    }
}
