package app.di3;

import app.cart.command.JalraTro;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class JalraTroProvider implements dagger.internal.Factory {

  /**
   * Needs a built CartInteractor; returns the JalraTro made from it.
   */
  public static JalraTro provide(CartModule instance, CartInteractor cartInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartErrorUseCase(cartInteractor));
  }
}
