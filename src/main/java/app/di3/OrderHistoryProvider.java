package app.di3;

import app.cart.storage.CartPromocodeStore;
import promocode.CartPromocodeObserver;

public abstract class OrderHistoryProvider implements u3.b_2 {

  /**
   * Returns the CartPromocodeObserver that provideCartItemsSourceUseCase builds from the store.
   */
  public static CartPromocodeObserver provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideCartItemsSourceUseCase(cartPromocodeStore));
  }
}
