package app.di3;

import app.cart.command.SetPositionTrackingAllowedUseCase;
import app.cart.storage.CartService;

public abstract class NotificationBusProvider implements u3.b_2 {

  /**
   * Builds the SetPositionTrackingAllowedUseCase from the cart service alone.
   */
  public static SetPositionTrackingAllowedUseCase provide(CartModule instance,
      CartService cartService) {
    return u3.e_2.d(instance.provideCartDeliveryUseCase(cartService));
  }
}
