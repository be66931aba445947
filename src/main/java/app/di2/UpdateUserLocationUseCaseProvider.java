package app.di2;

import repository.LocationInteractor;
import restaurant.ObserveCurrentUserCoordinatesUseCase;

public abstract class UpdateUserLocationUseCaseProvider implements u3.b_2 {
  public static ObserveCurrentUserCoordinatesUseCase provide(RestaurantModule restaurantModule,
      LocationInteractor locationInteractor) {
    // Named for updating, but returns ObserveCurrentUserCoordinatesUseCase built from
    // LocationInteractor.
    return u3.e_2.d(restaurantModule.provideUpdateUserLocationUseCase(locationInteractor));
  }
}
