package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.ResultCallback;

public abstract class CartDeliveryProvider implements u3.b_2 {

  /**
   * Returns the ResultCallback that provideConvertOrderCreateErrorUseCase builds from the store.
   */
  public static ResultCallback provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideConvertOrderCreateErrorUseCase(cartPromocodeStore));
  }
}
