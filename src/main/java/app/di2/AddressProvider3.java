/*
 * Supplies a GetPreviousRestaurantUseCase by passing the CurrentRestaurantRepository2 to
 * RestaurantModule and rejecting a null result.
 */
package app.di2;

import restaurant.GetPreviousRestaurantUseCase;
import repository.CurrentRestaurantRepository2;

public abstract class AddressProvider3 implements dagger.internal.Factory {
    public static GetPreviousRestaurantUseCase provideAddress(RestaurantModule restaurantModule, CurrentRestaurantRepository2 currentRestaurantRepository) {
        // Throws NullPointerException if provideGetPreviousRestaurantUseCase returns null, so a
        // caller never receives null.
        return (GetPreviousRestaurantUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideGetPreviousRestaurantUseCase(currentRestaurantRepository));
    }
}
