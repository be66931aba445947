package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.Action;

public abstract class ApiTokenProvider implements u3.b_2 {

  /**
   * Returns the Action that provideCancelUserPromocodeUseCase builds from the store.
   */
  public static Action provide(PromocodeModule instance, CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideCancelUserPromocodeUseCase(cartPromocodeStore));
  }
}
