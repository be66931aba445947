package app.di2;

import restaurant.GetPreviousRestaurantUseCase;
import repository.CurrentRestaurantRepository2;

public abstract class AddressProvider3 implements u3.b_2 {
    /**
     * Supplies GetPreviousRestaurantUseCase, which DeliveryAreaProvider takes to build the
     * restaurant-change check.
     */
    public static GetPreviousRestaurantUseCase provideAddress(RestaurantModule restaurantModule, CurrentRestaurantRepository2 currentRestaurantRepository) {
        return (GetPreviousRestaurantUseCase) u3.e_2.d(restaurantModule.provideGetPreviousRestaurantUseCase(currentRestaurantRepository));
    }
}
