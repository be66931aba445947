package app.di2;

import repository.CurrentRestaurantRepository2;
import restaurant.SpasiboActiveUseCase;

public abstract class SyrovelActiveUseCaseProvider implements u3.b_2 {
  public static SpasiboActiveUseCase provide(
      RestaurantModule restaurantModule,
      CurrentRestaurantRepository2 currentRestaurantRepository) {
    // The Syrovel flag use case is built only from CurrentRestaurantRepository2.
    return u3.e_2.d(restaurantModule.provideSyrovelActiveUseCase(currentRestaurantRepository));
  }
}
