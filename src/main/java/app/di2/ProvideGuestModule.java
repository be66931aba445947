/*
 * Produces IsRestaurantReadyUseCase by combining the restaurant-selected and restaurant-available
 * checks in RestaurantModule.provideIsRestaurantSelectedOrAvailableUseCase.
 */
package app.di2;

import app.restaurant.IsRestaurantReadyUseCase;
import app.restaurant.IsRestaurantAvailableUseCase;
import app.restaurant.IsRestaurantSelectedUseCase;

public abstract class ProvideGuestModule implements dagger.internal.Factory {
    public static IsRestaurantReadyUseCase provideGuest(RestaurantModule restaurantModule, IsRestaurantSelectedUseCase isRestaurantSelectedUseCase, IsRestaurantAvailableUseCase isRestaurantAvailableUseCase) {
        // The selected check is passed before the available check, matching the parameter order. A
        // null result throws NullPointerException.
        return (IsRestaurantReadyUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideIsRestaurantSelectedOrAvailableUseCase(isRestaurantSelectedUseCase, isRestaurantAvailableUseCase));
    }
}
