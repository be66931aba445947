/*
 * Produces the CartChangeListener that CartInteractorProvider takes, by applying the
 * PromocodeModule's provideRecommendedItemsUseCase to the cart promocode store; a null result is
 * rejected.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartChangeListener;

public abstract class CartFeesProvider implements dagger.internal.Factory {

  public static CartChangeListener provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRecommendedItemsUseCase(cartPromocodeStore));
  }
}
