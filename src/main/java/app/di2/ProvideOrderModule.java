package app.di2;

import app.interactor.CartAddressesInteractor;
import permission.HasLocationPermissionUseCase;
import app.repository.LocationInteractor;
import app.dishavailability.GetLocationForDishAvailabilityUpdateUseCase;

public abstract class ProvideOrderModule implements u3.b_2 {
    /**
     * The location source for dish availability updates is built from cart addresses, the location
     * interactor and the permission check, passed in that order.
     */
    public static GetLocationForDishAvailabilityUpdateUseCase provideOrder(DishModule dishModule, CartAddressesInteractor cartAddressesInteractor, LocationInteractor locationInteractor, HasLocationPermissionUseCase hasLocationPermissionUseCase) {
        return (GetLocationForDishAvailabilityUpdateUseCase) u3.e_2.d(dishModule.provideLocationForDishAvailabilityUpdateUseCase(cartAddressesInteractor, locationInteractor, hasLocationPermissionUseCase));
    }
}
