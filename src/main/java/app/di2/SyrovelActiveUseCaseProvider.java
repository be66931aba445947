/*
 * Produces the restaurant flag use case returned below via
 * RestaurantModule.provideSyrovelActiveUseCase, and rejects a null result with
 * NullPointerException.
 */
package app.di2;

import repository.CurrentRestaurantRepository2;
import restaurant.SpasiboActiveUseCase;

/**
 * Abstract, so its only use is the static provide below.
 */
public abstract class SyrovelActiveUseCaseProvider implements dagger.internal.Factory {
  public static SpasiboActiveUseCase provide(
      RestaurantModule restaurantModule,
      CurrentRestaurantRepository2 currentRestaurantRepository) {
    // The Syrovel flag use case is built only from CurrentRestaurantRepository2.
    return dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideSyrovelActiveUseCase(currentRestaurantRepository));
  }
}
