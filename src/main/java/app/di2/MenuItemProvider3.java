/*
 * Supplies a GetRestaurantByIdUseCase that RestaurantModule builds from the RestaurantRepository.
 */
package app.di2;

import restaurant.GetRestaurantByIdUseCase;
import repository.RestaurantRepository;

public abstract class MenuItemProvider3 implements dagger.internal.Factory {
    public static GetRestaurantByIdUseCase provideMenuItem(RestaurantModule restaurantModule, RestaurantRepository restaurantRepository) {
        // A null use case throws NullPointerException before any caller sees it.
        return (GetRestaurantByIdUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideGetRestaurantByIdUseCase(restaurantRepository));
    }
}
