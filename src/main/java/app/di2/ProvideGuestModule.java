package app.di2;

import app.restaurant.IsRestaurantReadyUseCase;
import app.restaurant.IsRestaurantAvailableUseCase;
import app.restaurant.IsRestaurantSelectedUseCase;

public abstract class ProvideGuestModule implements u3.b_2 {
    /**
     * Built by provideIsRestaurantSelectedOrAvailableUseCase from the selection and availability
     * checks. The selection check is passed first and the availability check second.
     */
    public static IsRestaurantReadyUseCase provideGuest(RestaurantModule restaurantModule, IsRestaurantSelectedUseCase isRestaurantSelectedUseCase, IsRestaurantAvailableUseCase isRestaurantAvailableUseCase) {
        return (IsRestaurantReadyUseCase) u3.e_2.d(restaurantModule.provideIsRestaurantSelectedOrAvailableUseCase(isRestaurantSelectedUseCase, isRestaurantAvailableUseCase));
    }
}
