package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartChangeListener;

public abstract class CartFeesProvider implements u3.b_2 {

  /**
   * Returns the CartChangeListener that provideRecommendedItemsUseCase builds from the store.
   */
  public static CartChangeListener provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideRecommendedItemsUseCase(cartPromocodeStore));
  }
}
