/*
 * Assembles the PromocodeProvider from three inputs, the promocode store, the cart service and an
 * IsReadyCheck, passed in that order to the PromocodeModule's provideGetUserPromocodeUseCase; a
 * null result throws. CartPromoProvider and CartInteractorProvider both take the type it returns.
 */
package app.di3;

import app.callbacks2.IsReadyCheck;
import app.cart.storage.CartPromocodeStore;
import app.cart.storage.CartService;
import callbacks.PromocodeProvider;

public abstract class CartDishProvider implements dagger.internal.Factory {

  public static PromocodeProvider provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore, CartService cartService,
      IsReadyCheck isReadyCheck) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetUserPromocodeUseCase(cartPromocodeStore, cartService, isReadyCheck));
  }
}
