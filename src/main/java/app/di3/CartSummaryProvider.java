package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.CartSummary;
import ru.welnonix.domain.interactor.cart.CartInteractor;

/**
 * Static provider returning the CartSummary from provideSetUserPromocodeUseCase; holds no state.
 */
public abstract class CartSummaryProvider implements u3.b_2 {

  public static CartSummary provide(PromocodeModule instance,
      CartPromocodeStore cartPromocodeStore, CartInteractor cartInteractor) {
    return u3.e_2.d(instance.provideSetUserPromocodeUseCase(cartPromocodeStore, cartInteractor));
  }
}
