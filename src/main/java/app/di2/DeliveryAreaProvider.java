/*
 * Supplies a HasRestaurantChangedUseCase that RestaurantModule builds from the previous-restaurant
 * and current-restaurant use cases. The first of these is the type AddressProvider3 produces.
 */
package app.di2;

import restaurant.GetCurrentRestaurantUseCase;
import restaurant.GetPreviousRestaurantUseCase;
import restaurant.HasRestaurantChangedUseCase;

public abstract class DeliveryAreaProvider implements dagger.internal.Factory {
    public static HasRestaurantChangedUseCase provideDeliveryArea(RestaurantModule restaurantModule, GetPreviousRestaurantUseCase getPreviousRestaurantUseCase, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase) {
        // A null result throws NullPointerException before injection.
        return (HasRestaurantChangedUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideRestaurantChangeUseCase(getPreviousRestaurantUseCase, getCurrentRestaurantUseCase));
    }
}
