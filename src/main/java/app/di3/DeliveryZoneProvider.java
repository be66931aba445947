/*
 * Returns a CartBadgeTextProvider obtained by handing the CartBadgeTextFormatter to the
 * CartModule's bindCartItemsRepository; the module must not return null, or provision throws.
 */
package app.di3;

import app.cart.CartBadgeTextFormatter;
import app.cart.command.CartBadgeTextProvider;

public abstract class DeliveryZoneProvider implements dagger.internal.Factory {

  public static CartBadgeTextProvider provide(CartModule instance,
      CartBadgeTextFormatter cartBadgeTextFormatter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindCartItemsRepository(cartBadgeTextFormatter));
  }
}
