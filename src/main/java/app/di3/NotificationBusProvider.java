/*
 * Derives a SetPositionTrackingAllowedUseCase from the cart service through the CartModule's
 * provideCartDeliveryUseCase; RestaurantListProvider builds the matching
 * IsPositionTrackingAllowedUseCase from the same service type.
 */
package app.di3;

import app.cart.command.SetPositionTrackingAllowedUseCase;
import app.cart.storage.CartService;

public abstract class NotificationBusProvider implements dagger.internal.Factory {

  public static SetPositionTrackingAllowedUseCase provide(CartModule instance,
      CartService cartService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartDeliveryUseCase(cartService));
  }
}
