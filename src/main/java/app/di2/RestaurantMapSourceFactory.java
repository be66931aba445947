/*
 * Assembles RestaurantMapSource from the LocationInteractor, StringResources, RestaurantRepository
 * and CurrentRestaurantRepository2 with RestaurantModule.provideRestaurantLocationInteractor,
 * keeping that argument order.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.feature.interactor.RestaurantMapSource;
import app.repository.CurrentRestaurantRepository2;
import repository.LocationInteractor;
import app.repository.RestaurantRepository;
import app.resources.StringResources;

public abstract class RestaurantMapSourceFactory implements InstanceProvider {

    /**
     * LocationInteractorFactory and StringResourcesFactory produce the first two input types, so
     * this binding sits downstream of the location chain.
     */
    public static RestaurantMapSource provideCheckoutInteractor(RestaurantModule module, LocationInteractor dependency, StringResources dependency2, RestaurantRepository dependency3, CurrentRestaurantRepository2 dependency4) {
        return ProvisionChecks.checkProvidesResult(module.provideRestaurantLocationInteractor(dependency, dependency2, dependency3, dependency4));
    }
}
