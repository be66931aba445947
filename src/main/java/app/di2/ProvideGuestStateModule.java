/*
 * Produces IsRestaurantSelectedUseCase from RestaurantModule, given the current restaurant lookup
 * and the HasRestaurantCorrectLongIdUseCase check.
 */
package app.di2;

import restaurant.GetCurrentRestaurantUseCase;
import app.restaurant.HasRestaurantCorrectLongIdUseCase;
import app.restaurant.IsRestaurantSelectedUseCase;

public abstract class ProvideGuestStateModule implements dagger.internal.Factory {
    public static IsRestaurantSelectedUseCase provideGuestState(RestaurantModule restaurantModule, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase, HasRestaurantCorrectLongIdUseCase hasRestaurantCorrectLongIdUseCase) {
        // Both inputs are forwarded unchanged and unchecked. Only the module's result goes through
        // checkNotNullFromProvides, which throws NullPointerException on null.
        return (IsRestaurantSelectedUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideIsRestaurantSelectedUseCase(getCurrentRestaurantUseCase, hasRestaurantCorrectLongIdUseCase));
    }
}
