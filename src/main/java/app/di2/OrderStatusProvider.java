/*
 * Builds a ResetCurrentCoordinatesUseCase from a CurrentRestaurantRepository2 through
 * provideSetInitialUserCoordinatesUseCase. The repository is forwarded unchanged, and the method
 * returns the value ProvisionChecks.checkProvidesResult hands back.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.CurrentRestaurantRepository2;
import restaurant.ResetCurrentCoordinatesUseCase;

public abstract class OrderStatusProvider implements InstanceProvider {
  public static ResetCurrentCoordinatesUseCase create(
      RestaurantModule module, CurrentRestaurantRepository2 currentRestaurantRepository) {
    return ProvisionChecks.checkProvidesResult(module.provideSetInitialUserCoordinatesUseCase(
        currentRestaurantRepository));
  }
}
