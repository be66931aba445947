package app.di3;

import app.cart.command.CartRestore;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartRestoreProvider implements u3.b_2 {

  /**
   * Needs a built CartInteractor; returns the CartRestore made from it.
   */
  public static CartRestore provide(CartModule instance, CartInteractor cartInteractor) {
    return u3.e_2.d(instance.provideCartDiscountUseCase(cartInteractor));
  }
}
