package app.di3;

import app.cart.command.GetCartCostUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartCheckoutProvider implements u3.b_2 {

  /**
   * Needs a built CartInteractor; returns the GetCartCostUseCase made from it.
   */
  public static GetCartCostUseCase provide(CartModule instance, CartInteractor cartInteractor) {
    return u3.e_2.d(instance.provideCartItemsUseCase(cartInteractor));
  }
}
