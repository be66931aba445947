package app.di2;

import repository.CurrentRestaurantRepository2;
import restaurant.DeliveryRestaurantDataStreamUseCase;

public abstract class DeliveryRestaurantDataUseCaseProvider implements u3.b_2 {
  public static DeliveryRestaurantDataStreamUseCase provide(RestaurantModule restaurantModule,
      CurrentRestaurantRepository2 currentRestaurantRepository) {
    // The delivery restaurant stream is built over CurrentRestaurantRepository2, the type
    // ObserveCurrentRestaurantUseCase also takes.
    return u3.e_2.d(restaurantModule.provideDeliveryRestaurantDataUseCase(currentRestaurantRepository));
  }
}
