/*
 * Wraps the CartInteractor into a CartRestore through the CartModule's provideCartDiscountUseCase;
 * a null from the module throws a NullPointerException at provision.
 */
package app.di3;

import app.cart.command.CartRestore;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartRestoreProvider implements dagger.internal.Factory {

  public static CartRestore provide(CartModule instance, CartInteractor cartInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartDiscountUseCase(cartInteractor));
  }
}
