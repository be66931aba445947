package app.di3;

import app.cart.CartBadgeTextFormatter;
import app.cart.command.CartBadgeTextProvider;

public abstract class DeliveryZoneProvider implements u3.b_2 {

  /**
   * Binds the given formatter as the CartBadgeTextProvider via bindCartItemsRepository.
   */
  public static CartBadgeTextProvider provide(CartModule instance,
      CartBadgeTextFormatter cartBadgeTextFormatter) {
    return u3.e_2.d(instance.bindCartItemsRepository(cartBadgeTextFormatter));
  }
}
