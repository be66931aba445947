/*
 * Creates ObserveCurrentRestaurantUseCase from CurrentRestaurantRepository2 via RestaurantModule;
 * ObserveCurrentRestaurantInfoUseCaseProvider and ObserveRestaurantSelectionUseCaseProvider both
 * take this use case as an input.
 */
package app.di2;

import repository.CurrentRestaurantRepository2;
import restaurant.ObserveCurrentRestaurantUseCase;

public abstract class ObserveCurrentRestaurantUseCaseProvider implements dagger.internal.Factory {
  public static ObserveCurrentRestaurantUseCase provide(
      RestaurantModule restaurantModule,
      CurrentRestaurantRepository2 currentRestaurantRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideObserveCurrentRestaurantUseCase(currentRestaurantRepository));
  }
}
