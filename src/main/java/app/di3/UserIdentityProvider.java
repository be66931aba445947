package app.di3;

import app.cart.storage.CartPromocodeStore;
import app.cart.storage.CartService;

public abstract class UserIdentityProvider implements u3.b_2 {

  /**
   * Builds the CartPromocodeStore that the promocode providers above take.
   */
  public static CartPromocodeStore provide(PromocodeModule instance, CartService cartService) {
    return u3.e_2.d(instance.providePromocodeRepository(cartService));
  }
}
