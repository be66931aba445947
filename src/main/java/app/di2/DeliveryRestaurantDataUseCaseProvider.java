/*
 * Creates DeliveryRestaurantDataStreamUseCase from CurrentRestaurantRepository2 through
 * RestaurantModule; ObserveCurrentRestaurantInfoUseCaseProvider uses this stream as one of its
 * four inputs.
 */
package app.di2;

import repository.CurrentRestaurantRepository2;
import restaurant.DeliveryRestaurantDataStreamUseCase;

public abstract class DeliveryRestaurantDataUseCaseProvider implements dagger.internal.Factory {
  public static DeliveryRestaurantDataStreamUseCase provide(RestaurantModule restaurantModule,
      CurrentRestaurantRepository2 currentRestaurantRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideDeliveryRestaurantDataUseCase(currentRestaurantRepository));
  }
}
