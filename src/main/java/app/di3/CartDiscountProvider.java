/*
 * Returns the CartChangeConsumer that the PromocodeModule's provideSavedPromocodeUseCase builds
 * over the cart promocode store, with the non-null check applied to the result.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartChangeConsumer;

public abstract class CartDiscountProvider implements dagger.internal.Factory {

  public static CartChangeConsumer provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSavedPromocodeUseCase(cartPromocodeStore));
  }
}
