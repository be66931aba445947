package app.di2;

import repository.RestaurantRepository;
import restaurant.RestaurantByCoordinatesUseCase;

public abstract class RestaurantByCoordinatesUseCaseProvider implements u3.b_2 {
  public static RestaurantByCoordinatesUseCase provide(RestaurantModule restaurantModule,
      RestaurantRepository restaurantRepository) {
    // Restaurant lookup by coordinates is built over the supplied RestaurantRepository.
    return u3.e_2.d(restaurantModule.provideRestaurantByCoordinatesUseCase(restaurantRepository));
  }
}
