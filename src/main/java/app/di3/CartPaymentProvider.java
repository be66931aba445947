/*
 * Creates the CartPayment passed to CartInteractorProvider, using the PromocodeModule's
 * provideConvertResultErrorUseCase on the cart promocode store and rejecting a null result.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartPayment;

public abstract class CartPaymentProvider implements dagger.internal.Factory {

  public static CartPayment provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConvertResultErrorUseCase(cartPromocodeStore));
  }
}
