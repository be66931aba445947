/*
 * Obtains the ResultCallback from the PromocodeModule's provideConvertOrderCreateErrorUseCase,
 * given the cart promocode store; a null return raises a NullPointerException instead.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.ResultCallback;

public abstract class CartDeliveryProvider implements dagger.internal.Factory {

  public static ResultCallback provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConvertOrderCreateErrorUseCase(cartPromocodeStore));
  }
}
