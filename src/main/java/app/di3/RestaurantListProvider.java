package app.di3;

import app.cart.command.IsPositionTrackingAllowedUseCase;
import app.cart.storage.CartService;

public abstract class RestaurantListProvider implements u3.b_2 {

  /**
   * Builds the IsPositionTrackingAllowedUseCase from the cart service alone.
   */
  public static IsPositionTrackingAllowedUseCase provide(CartModule instance,
      CartService cartService) {
    return u3.e_2.d(instance.provideCartRepositoryUseCase(cartService));
  }
}
