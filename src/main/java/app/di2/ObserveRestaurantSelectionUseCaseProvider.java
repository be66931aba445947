/*
 * Builds ObserveRestaurantSelectionUseCase via RestaurantModule from RestaurantRepository and the
 * ObserveCurrentRestaurantUseCase that ObserveCurrentRestaurantUseCaseProvider produces. Selection
 * observation therefore has both the current-restaurant use case and the restaurant repository
 * available.
 */
package app.di2;

import repository.RestaurantRepository;
import restaurant.ObserveCurrentRestaurantUseCase;
import restaurant.ObserveRestaurantSelectionUseCase;

public abstract class ObserveRestaurantSelectionUseCaseProvider implements dagger.internal.Factory {
  public static ObserveRestaurantSelectionUseCase provide(
      RestaurantModule restaurantModule,
      ObserveCurrentRestaurantUseCase observeCurrentRestaurantUseCase,
      RestaurantRepository restaurantRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideObserveRestaurantSelectionUseCase(observeCurrentRestaurantUseCase, restaurantRepository));
  }
}
