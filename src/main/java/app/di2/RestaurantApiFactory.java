/*
 * Creates RestaurantApi from a NetworkClient with RestaurantModule.provideRestaurantsApi in its
 * static provideCartRemoteDataSource method, returning the result after
 * ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.RestaurantApi;
import app.network2.NetworkClient;

public abstract class RestaurantApiFactory implements InstanceProvider {

    public static RestaurantApi provideCartRemoteDataSource(RestaurantModule module, NetworkClient dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideRestaurantsApi(dependency));
    }
}
