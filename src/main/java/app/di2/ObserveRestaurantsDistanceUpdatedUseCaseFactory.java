/*
 * Creates ObserveRestaurantsDistanceUpdatedUseCase from CurrentRestaurantRepository2 with
 * RestaurantModule.provideClearCurrentRestaurantUseCase; RestaurantsDistanceChangedUseCaseFactory
 * builds its use case from that repository type as well.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.repository.CurrentRestaurantRepository2;
import restaurant.ObserveRestaurantsDistanceUpdatedUseCase;

public abstract class ObserveRestaurantsDistanceUpdatedUseCaseFactory implements InstanceProvider {

    public static ObserveRestaurantsDistanceUpdatedUseCase provideCartStore(RestaurantModule module, CurrentRestaurantRepository2 dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideClearCurrentRestaurantUseCase(dependency));
    }
}
