/*
 * Produces the PromocodeConsumer, one of CartInteractorProvider's inputs, by calling the
 * PromocodeModule's provideUserPromocodeStatusUseCase with the cart promocode store; a null result
 * throws.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.PromocodeConsumer;

public abstract class CartGiftProvider implements dagger.internal.Factory {

  public static PromocodeConsumer provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserPromocodeStatusUseCase(cartPromocodeStore));
  }
}
