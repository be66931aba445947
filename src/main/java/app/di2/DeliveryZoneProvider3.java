/*
 * Supplies a GetRestaurantIdBySelectedOrderTypeUseCase that RestaurantModule builds from a
 * GetRestaurantBySelectedOrderTypeUseCase, the type ShippingProvider2 supplies.
 */
package app.di2;

import restaurant.GetRestaurantBySelectedOrderTypeUseCase;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;

public abstract class DeliveryZoneProvider3 implements dagger.internal.Factory {
    public static GetRestaurantIdBySelectedOrderTypeUseCase provideDeliveryZone(RestaurantModule restaurantModule, GetRestaurantBySelectedOrderTypeUseCase getRestaurantBySelectedOrderTypeUseCase) {
        // Only that single use case is passed, and a null result throws NullPointerException.
        return (GetRestaurantIdBySelectedOrderTypeUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideGetRestaurantIdBySelectedOrderTypeUseCase(getRestaurantBySelectedOrderTypeUseCase));
    }
}
