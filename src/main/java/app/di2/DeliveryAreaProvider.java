package app.di2;

import restaurant.GetCurrentRestaurantUseCase;
import restaurant.GetPreviousRestaurantUseCase;
import restaurant.HasRestaurantChangedUseCase;

public abstract class DeliveryAreaProvider implements u3.b_2 {
    public static HasRestaurantChangedUseCase provideDeliveryArea(RestaurantModule restaurantModule, GetPreviousRestaurantUseCase getPreviousRestaurantUseCase, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase) {
        // The previous restaurant use case comes first, matching provideRestaurantChangeUseCase;
        // OrderPriceCalculatorProvider takes the result.
        return (HasRestaurantChangedUseCase) u3.e_2.d(restaurantModule.provideRestaurantChangeUseCase(getPreviousRestaurantUseCase, getCurrentRestaurantUseCase));
    }
}
