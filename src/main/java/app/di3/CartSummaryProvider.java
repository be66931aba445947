/*
 * Combines the cart promocode store with the CartInteractor through the PromocodeModule's
 * provideSetUserPromocodeUseCase to yield a CartSummary, so it depends on both the promocode and
 * the cart objects; a null result throws.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartSummary;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartSummaryProvider implements dagger.internal.Factory {

  public static CartSummary provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore, CartInteractor cartInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSetUserPromocodeUseCase(cartPromocodeStore, cartInteractor));
  }
}
