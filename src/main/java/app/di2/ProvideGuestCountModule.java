/*
 * Produces IsTakeOutOrderAvailableUseCase directly from RestaurantModule with no further inputs,
 * and throws NullPointerException if the module returns null.
 */
package app.di2;

import app.restaurant.IsTakeOutOrderAvailableUseCase;

public abstract class ProvideGuestCountModule implements dagger.internal.Factory {
    public static IsTakeOutOrderAvailableUseCase provideGuestCount(RestaurantModule restaurantModule) {
        return (IsTakeOutOrderAvailableUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideIsTakeOutOrderAvailableUseCase());
    }
}
