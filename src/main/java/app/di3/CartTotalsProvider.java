/*
 * Returns the ObservableProvider that the PromocodeModule's provideOrderCheckErrorUseCase builds
 * from the cart promocode store, with a NullPointerException on a null result.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.ObservableProvider;

public abstract class CartTotalsProvider implements dagger.internal.Factory {

  public static ObservableProvider provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderCheckErrorUseCase(cartPromocodeStore));
  }
}
