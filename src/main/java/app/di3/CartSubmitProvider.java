/*
 * Supplies an ObserveCartCostUseCase that the CartModule's provideCartTrackingUseCase derives from
 * the CartInteractor, so it can only be built once the interactor exists.
 */
package app.di3;

import app.cart.command.ObserveCartCostUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartSubmitProvider implements dagger.internal.Factory {

  public static ObserveCartCostUseCase provide(CartModule instance, CartInteractor cartInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartTrackingUseCase(cartInteractor));
  }
}
