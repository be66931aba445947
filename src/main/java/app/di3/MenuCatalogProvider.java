package app.di3;

import app.cart.CartScreenUpdatesObserver;
import app.cart.command.CartScreenUpdatesProvider;

public abstract class MenuCatalogProvider implements u3.b_2 {

  /**
   * Wraps the given observer as a CartScreenUpdatesProvider via provideCartStateRepository.
   */
  public static CartScreenUpdatesProvider provide(CartModule instance,
      CartScreenUpdatesObserver cartScreenUpdatesObserver) {
    return u3.e_2.d(instance.provideCartStateRepository(cartScreenUpdatesObserver));
  }
}
