package app.di2;

import repository.RestaurantRepository;
import restaurant.ObserveCurrentRestaurantUseCase;
import restaurant.ObserveRestaurantSelectionUseCase;

public abstract class ObserveRestaurantSelectionUseCaseProvider implements u3.b_2 {
  public static ObserveRestaurantSelectionUseCase provide(
      RestaurantModule restaurantModule,
      ObserveCurrentRestaurantUseCase observeCurrentRestaurantUseCase,
      RestaurantRepository restaurantRepository) {
    // Selection observing combines the current restaurant use case with RestaurantRepository, both
    // supplied by the caller.
    return u3.e_2.d(restaurantModule.provideObserveRestaurantSelectionUseCase(observeCurrentRestaurantUseCase, restaurantRepository));
  }
}
