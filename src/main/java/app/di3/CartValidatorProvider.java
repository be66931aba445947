/*
 * Gives a CartChangeAction that the CartModule's provideCartCheckoutUseCase makes from the
 * CartInteractor; requesting it forces the interactor to be built first.
 */
package app.di3;

import app.cart.command.CartChangeAction;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartValidatorProvider implements dagger.internal.Factory {

  public static CartChangeAction provide(CartModule instance, CartInteractor cartInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartCheckoutUseCase(cartInteractor));
  }
}
