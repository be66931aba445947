package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.PromocodeConsumer;

public abstract class CartGiftProvider implements u3.b_2 {

  /**
   * Returns the PromocodeConsumer that provideUserPromocodeStatusUseCase builds from the store.
   */
  public static PromocodeConsumer provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideUserPromocodeStatusUseCase(cartPromocodeStore));
  }
}
