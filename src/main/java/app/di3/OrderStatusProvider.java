package app.di3;

import app.cart.storage.CartPromocodeStore;
import promocode.PromocodeChangesObserver;

public abstract class OrderStatusProvider implements u3.b_2 {

  /**
   * Returns the PromocodeChangesObserver that provideCartItemsRepository builds from the store.
   */
  public static PromocodeChangesObserver provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return u3.e_2.d(instance.provideCartItemsRepository(cartPromocodeStore));
  }
}
