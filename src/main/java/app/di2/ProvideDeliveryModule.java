/*
 * Produces IsRestaurantAvailableUseCase, which RestaurantModule returns when given the current
 * restaurant, the current order type and a take-out availability check.
 */
package app.di2;

import restaurant.GetCurrentRestaurantUseCase;
import app.restaurant.IsRestaurantAvailableUseCase;
import app.restaurant.IsTakeOutOrderAvailableUseCase;
import ordertype.GetCurrentOrderTypeUseCase;

public abstract class ProvideDeliveryModule implements dagger.internal.Factory {
    public static IsRestaurantAvailableUseCase provideDelivery(RestaurantModule restaurantModule, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase, GetCurrentOrderTypeUseCase getCurrentOrderTypeUseCase, IsTakeOutOrderAvailableUseCase isTakeOutOrderAvailableUseCase) {
        // The arguments reach provideIsRestaurantAvailableUseCase in received order. A null result
        // throws NullPointerException, and the cast then narrows the value to
        // IsRestaurantAvailableUseCase.
        return (IsRestaurantAvailableUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideIsRestaurantAvailableUseCase(getCurrentRestaurantUseCase, getCurrentOrderTypeUseCase, isTakeOutOrderAvailableUseCase));
    }
}
