/*
 * Builds RestaurantByCoordinatesUseCase from RestaurantRepository through RestaurantModule, and
 * rejects a null result with NullPointerException before it reaches any consumer.
 */
package app.di2;

import repository.RestaurantRepository;
import restaurant.RestaurantByCoordinatesUseCase;

public abstract class RestaurantByCoordinatesUseCaseProvider implements dagger.internal.Factory {
  public static RestaurantByCoordinatesUseCase provide(RestaurantModule restaurantModule,
      RestaurantRepository restaurantRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideRestaurantByCoordinatesUseCase(restaurantRepository));
  }
}
