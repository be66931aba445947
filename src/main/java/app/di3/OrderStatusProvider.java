/*
 * Supplies the PromocodeChangesObserver that the PromocodeModule's provideCartItemsRepository
 * creates from the cart promocode store, throwing a NullPointerException when the module yields
 * null.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import promocode.PromocodeChangesObserver;

public abstract class OrderStatusProvider implements dagger.internal.Factory {

  public static PromocodeChangesObserver provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartItemsRepository(cartPromocodeStore));
  }
}
