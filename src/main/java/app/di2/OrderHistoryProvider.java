/*
 * Builds an UpdateAllRestaurantsUseCase from a RestaurantRepository through the module's
 * provideUpdateAllRestaurantsUseCase, returning the value ProvisionChecks.checkProvidesResult
 * hands back.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.RestaurantRepository;
import restaurant.UpdateAllRestaurantsUseCase;

public abstract class OrderHistoryProvider implements InstanceProvider {
  public static UpdateAllRestaurantsUseCase create(
      RestaurantModule module, RestaurantRepository restaurantRepository) {
    return ProvisionChecks.checkProvidesResult(
        module.provideUpdateAllRestaurantsUseCase(restaurantRepository));
  }
}
