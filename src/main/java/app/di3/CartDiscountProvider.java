package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartChangeConsumer;

public abstract class CartDiscountProvider implements u3.b_2 {

  /**
   * Returns the CartChangeConsumer that provideSavedPromocodeUseCase builds from the store.
   */
  public static CartChangeConsumer provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideSavedPromocodeUseCase(cartPromocodeStore));
  }
}
