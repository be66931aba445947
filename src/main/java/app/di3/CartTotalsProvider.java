package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.ObservableProvider;

public abstract class CartTotalsProvider implements u3.b_2 {

  /**
   * Returns the ObservableProvider that provideOrderCheckErrorUseCase builds from the store.
   */
  public static ObservableProvider provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideOrderCheckErrorUseCase(cartPromocodeStore));
  }
}
