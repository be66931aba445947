package app.di3;

import app.cart.command.JalraTro;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class JalraTroProvider implements u3.b_2 {

  /**
   * Needs a built CartInteractor; returns the JalraTro made from it.
   */
  public static JalraTro provide(CartModule instance, CartInteractor cartInteractor) {
    return u3.e_2.d(instance.provideCartErrorUseCase(cartInteractor));
  }
}
