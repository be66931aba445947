/*
 * Builds ObserveCurrentUserCoordinatesUseCase from LocationInteractor via
 * RestaurantModule.provideUpdateUserLocationUseCase; callers get that coordinate-observing type.
 */
package app.di2;

import repository.LocationInteractor;
import restaurant.ObserveCurrentUserCoordinatesUseCase;

public abstract class UpdateUserLocationUseCaseProvider implements dagger.internal.Factory {
  public static ObserveCurrentUserCoordinatesUseCase provide(RestaurantModule restaurantModule,
      LocationInteractor locationInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideUpdateUserLocationUseCase(locationInteractor));
  }
}
