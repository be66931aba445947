/*
 * Derives a GetCartCostUseCase from the already-built CartInteractor through the CartModule's
 * provideCartItemsUseCase, and throws if the module returns null.
 */
package app.di3;

import app.cart.command.GetCartCostUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartCheckoutProvider implements dagger.internal.Factory {

  public static GetCartCostUseCase provide(CartModule instance, CartInteractor cartInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartItemsUseCase(cartInteractor));
  }
}
