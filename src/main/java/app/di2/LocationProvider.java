/*
 * Builds an UpdatePreviousRestaurantUseCase from a CurrentRestaurantRepository2 via
 * provideUpdatePreviousRestaurantUseCase, and returns what ProvisionChecks.checkProvidesResult
 * gives back; nothing is cached between calls.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.CurrentRestaurantRepository2;
import restaurant.UpdatePreviousRestaurantUseCase;

public abstract class LocationProvider implements InstanceProvider {
  public static UpdatePreviousRestaurantUseCase create(
      RestaurantModule module, CurrentRestaurantRepository2 currentRestaurantRepository) {
    return ProvisionChecks.checkProvidesResult(module.provideUpdatePreviousRestaurantUseCase(
        currentRestaurantRepository));
  }
}
