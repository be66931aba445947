package app.di2;

import app.rx.CartAddressUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartInteractorProvider implements u3.b_2 {
  /**
   * Returns a CartAddressUseCase, not a CartInteractor; the interactor is its input.
   */
  public static CartAddressUseCase provide(DeliveryAddressModule deliveryAddressModule,
      CartInteractor cartInteractor) {
    return u3.e_2.d(deliveryAddressModule.provideCartAddressUseCase(cartInteractor));
  }
}
