package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartPayment;

public abstract class CartPaymentProvider implements u3.b_2 {

  /**
   * Returns the CartPayment that provideConvertResultErrorUseCase builds from the store.
   */
  public static CartPayment provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideConvertResultErrorUseCase(cartPromocodeStore));
  }
}
