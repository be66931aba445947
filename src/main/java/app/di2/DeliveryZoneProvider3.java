package app.di2;

import restaurant.GetRestaurantBySelectedOrderTypeUseCase;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;

public abstract class DeliveryZoneProvider3 implements u3.b_2 {
    public static GetRestaurantIdBySelectedOrderTypeUseCase provideDeliveryZone(RestaurantModule restaurantModule, GetRestaurantBySelectedOrderTypeUseCase getRestaurantBySelectedOrderTypeUseCase) {
        // Wraps the restaurant-by-order-type use case that ShippingProvider2 builds.
        return (GetRestaurantIdBySelectedOrderTypeUseCase) u3.e_2.d(restaurantModule.provideGetRestaurantIdBySelectedOrderTypeUseCase(getRestaurantBySelectedOrderTypeUseCase));
    }
}
