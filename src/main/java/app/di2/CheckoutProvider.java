/*
 * Builds an UpdateDeliveryRestaurantDataUseCase from a CurrentRestaurantRepository2 via
 * provideRestaurantSelectionUseCase; LocationProvider, OrderDetailsProvider and
 * OrderStatusProvider draw on the same repository type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.CurrentRestaurantRepository2;
import restaurant.UpdateDeliveryRestaurantDataUseCase;

public abstract class CheckoutProvider implements InstanceProvider {
  public static UpdateDeliveryRestaurantDataUseCase create(
      RestaurantModule module, CurrentRestaurantRepository2 currentRestaurantRepository) {
    return ProvisionChecks.checkProvidesResult(
        module.provideRestaurantSelectionUseCase(currentRestaurantRepository));
  }
}
