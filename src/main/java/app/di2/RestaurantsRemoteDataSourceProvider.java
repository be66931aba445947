/*
 * Builds a RestaurantsRemoteDataSource from a RestaurantApi through the module's
 * provideRestaurantsRemoteDataSource, returning the value ProvisionChecks.checkProvidesResult
 * hands back for it.
 */
package app.di2;

import app.network.api.RestaurantApi;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource;

public abstract class RestaurantsRemoteDataSourceProvider implements InstanceProvider {
  public static RestaurantsRemoteDataSource create(
      RestaurantModule module, RestaurantApi restaurantApi) {
    return ProvisionChecks.checkProvidesResult(
        module.provideRestaurantsRemoteDataSource(restaurantApi));
  }
}
