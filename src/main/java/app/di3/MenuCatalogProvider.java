/*
 * Turns the CartScreenUpdatesObserver into the CartScreenUpdatesProvider through the CartModule's
 * provideCartStateRepository; a null result throws, so consumers of that type never receive null
 * from here.
 */
package app.di3;

import app.cart.CartScreenUpdatesObserver;
import app.cart.command.CartScreenUpdatesProvider;

public abstract class MenuCatalogProvider implements dagger.internal.Factory {

  public static CartScreenUpdatesProvider provide(CartModule instance,
      CartScreenUpdatesObserver cartScreenUpdatesObserver) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartStateRepository(cartScreenUpdatesObserver));
  }
}
