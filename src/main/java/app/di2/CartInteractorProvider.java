/*
 * Builds a CartAddressUseCase, not a CartInteractor, by passing CartInteractor to
 * DeliveryAddressModule.provideCartAddressUseCase and null-checking the result.
 */
package app.di2;

import app.rx.CartAddressUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartInteractorProvider implements dagger.internal.Factory {
  public static CartAddressUseCase provide(DeliveryAddressModule deliveryAddressModule,
      CartInteractor cartInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideCartAddressUseCase(cartInteractor));
  }
}
