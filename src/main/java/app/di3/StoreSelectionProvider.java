/*
 * Builds the CartInitDestinationProvider from the restaurant-or-address selection check and an
 * IsReadyCheck, passed in that order to the CartModule's provideCartAvailabilityUseCase; the
 * result must not be null, or provision throws a NullPointerException.
 */
package app.di3;

import app.callbacks2.IsReadyCheck;
import app.cart.command.CartInitDestinationProvider;
import ordertype.IsRestaurantOrAddressSelectedUseCase;

public abstract class StoreSelectionProvider implements dagger.internal.Factory {

  public static CartInitDestinationProvider provide(CartModule instance,
      IsRestaurantOrAddressSelectedUseCase isRestaurantOrAddressSelectedUseCase,
      IsReadyCheck isReadyCheck) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartAvailabilityUseCase(isRestaurantOrAddressSelectedUseCase, isReadyCheck));
  }
}
