/*
 * Provides the Trigger that CartInteractorProvider consumes, created by the PromocodeModule's
 * provideClearPromocodeUseCase from the cart promocode store and checked for null.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.Trigger;

public abstract class CartItemsProvider implements dagger.internal.Factory {

  public static Trigger provide(PromocodeModule instance, CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClearPromocodeUseCase(cartPromocodeStore));
  }
}
