package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.Trigger;

public abstract class CartItemsProvider implements u3.b_2 {

  /**
   * Returns the Trigger that provideClearPromocodeUseCase builds from the promocode store.
   */
  public static Trigger provide(PromocodeModule instance, CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideClearPromocodeUseCase(cartPromocodeStore));
  }
}
