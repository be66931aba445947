package app.di3;

import app.cart.command.CartChangeAction;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartValidatorProvider implements u3.b_2 {

  /**
   * Needs a built CartInteractor; returns the CartChangeAction made from it.
   */
  public static CartChangeAction provide(CartModule instance, CartInteractor cartInteractor) {
    return u3.e_2.d(instance.provideCartCheckoutUseCase(cartInteractor));
  }
}
