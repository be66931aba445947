/*
 * Builds an UpdateCurrentRestaurantUseCase from a CurrentRestaurantRepository2 through
 * provideClearRestaurantStateUseCase. The repository is forwarded unchanged, and the method
 * returns the value ProvisionChecks.checkProvidesResult hands back.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.CurrentRestaurantRepository2;
import restaurant.UpdateCurrentRestaurantUseCase;

public abstract class OrderDetailsProvider implements InstanceProvider {
  public static UpdateCurrentRestaurantUseCase create(
      RestaurantModule module, CurrentRestaurantRepository2 currentRestaurantRepository) {
    return ProvisionChecks.checkProvidesResult(module.provideClearRestaurantStateUseCase(
        currentRestaurantRepository));
  }
}
