/*
 * Produces GetLocationForDishAvailabilityUpdateUseCase, which DishModule returns when given the
 * cart addresses, the location interactor and the location permission check.
 */
package app.di2;

import app.interactor.CartAddressesInteractor;
import permission.HasLocationPermissionUseCase;
import repository.LocationInteractor;
import availability.GetLocationForDishAvailabilityUpdateUseCase;

public abstract class ProvideOrderModule implements dagger.internal.Factory {
    public static GetLocationForDishAvailabilityUpdateUseCase provideOrder(DishModule dishModule, CartAddressesInteractor cartAddressesInteractor, LocationInteractor locationInteractor, HasLocationPermissionUseCase hasLocationPermissionUseCase) {
        // The three inputs keep their received order. A null result throws NullPointerException
        // before the cast to the use case type.
        return (GetLocationForDishAvailabilityUpdateUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideLocationForDishAvailabilityUpdateUseCase(cartAddressesInteractor, locationInteractor, hasLocationPermissionUseCase));
    }
}
