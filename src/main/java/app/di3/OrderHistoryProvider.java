/*
 * Produces the CartPromocodeObserver by giving the cart promocode store to the PromocodeModule's
 * provideCartItemsSourceUseCase; a null result is rejected with a NullPointerException.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import promocode.CartPromocodeObserver;

public abstract class OrderHistoryProvider implements dagger.internal.Factory {

  public static CartPromocodeObserver provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartItemsSourceUseCase(cartPromocodeStore));
  }
}
