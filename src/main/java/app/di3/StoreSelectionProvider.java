package app.di3;

import app.callbacks2.IsReadyCheck;
import app.cart.command.CartInitDestinationProvider;
import ordertype.IsRestaurantOrAddressSelectedUseCase;

public abstract class StoreSelectionProvider implements u3.b_2 {

  /**
   * Forwards the restaurant-or-address check and the ready check, in order, to
   * provideCartAvailabilityUseCase.
   */
  public static CartInitDestinationProvider provide(CartModule instance,
      IsRestaurantOrAddressSelectedUseCase isRestaurantOrAddressSelectedUseCase,
      IsReadyCheck isReadyCheck) {
    return u3.e_2.d(instance.provideCartAvailabilityUseCase(isRestaurantOrAddressSelectedUseCase, isReadyCheck));
  }
}
