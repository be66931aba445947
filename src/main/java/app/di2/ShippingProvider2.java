/*
 * Supplies a GetRestaurantBySelectedOrderTypeUseCase that RestaurantModule builds from an
 * order-type check, a delivery-restaurant lookup and a current-restaurant lookup.
 * DeliveryZoneProvider3 takes this type to supply the restaurant-id variant.
 */
package app.di2;

import restaurant.GetCurrentRestaurantUseCase;
import restaurant.GetDeliveryRestaurantDataUseCase;
import restaurant.GetRestaurantBySelectedOrderTypeUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class ShippingProvider2 implements dagger.internal.Factory {
    public static GetRestaurantBySelectedOrderTypeUseCase provideShipping(RestaurantModule restaurantModule, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase, GetDeliveryRestaurantDataUseCase getDeliveryRestaurantDataUseCase, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase) {
        // The arguments keep their parameter order, and null throws NullPointerException.
        return (GetRestaurantBySelectedOrderTypeUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideGetRestaurantBySelectedOrderTypeUseCase(isDeliveryOrderTypeSelectedUseCase, getDeliveryRestaurantDataUseCase, getCurrentRestaurantUseCase));
    }
}
