/*
 * Returns an IsPositionTrackingAllowedUseCase that the CartModule's provideCartRepositoryUseCase
 * builds from the cart service; NotificationBusProvider supplies the setter counterpart from the
 * same service type.
 */
package app.di3;

import app.cart.command.IsPositionTrackingAllowedUseCase;
import app.cart.storage.CartService;

public abstract class RestaurantListProvider implements dagger.internal.Factory {

  public static IsPositionTrackingAllowedUseCase provide(CartModule instance,
      CartService cartService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartRepositoryUseCase(cartService));
  }
}
