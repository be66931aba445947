package app.di2;

import restaurant.GetRestaurantByIdUseCase;
import repository.RestaurantRepository;

public abstract class MenuItemProvider3 implements u3.b_2 {
    public static GetRestaurantByIdUseCase provideMenuItem(RestaurantModule restaurantModule, RestaurantRepository restaurantRepository) {
        // Supplies GetRestaurantByIdUseCase backed by the restaurant repository through
        // RestaurantModule.
        return (GetRestaurantByIdUseCase) u3.e_2.d(restaurantModule.provideGetRestaurantByIdUseCase(restaurantRepository));
    }
}
