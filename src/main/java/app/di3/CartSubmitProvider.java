package app.di3;

import app.cart.command.ObserveCartCostUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartSubmitProvider implements u3.b_2 {

  /**
   * Needs a built CartInteractor; returns the ObserveCartCostUseCase made from it.
   */
  public static ObserveCartCostUseCase provide(CartModule instance, CartInteractor cartInteractor) {
    return u3.e_2.d(instance.provideCartTrackingUseCase(cartInteractor));
  }
}
