/*
 * Creates the CartPromocodeStore that most PromocodeModule providers here take, built from the
 * cart service by providePromocodeRepository.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import app.cart.storage.CartService;

public abstract class UserIdentityProvider implements dagger.internal.Factory {

  public static CartPromocodeStore provide(PromocodeModule instance, CartService cartService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePromocodeRepository(cartService));
  }
}
