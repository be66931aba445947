package app.di2;

import repository.CurrentRestaurantRepository2;
import restaurant.ObserveCurrentRestaurantUseCase;

public abstract class ObserveCurrentRestaurantUseCaseProvider implements u3.b_2 {
  public static ObserveCurrentRestaurantUseCase provide(
      RestaurantModule restaurantModule,
      CurrentRestaurantRepository2 currentRestaurantRepository) {
    // Built only from CurrentRestaurantRepository2; the info and selection use cases take this
    // result.
    return u3.e_2.d(restaurantModule.provideObserveCurrentRestaurantUseCase(currentRestaurantRepository));
  }
}
