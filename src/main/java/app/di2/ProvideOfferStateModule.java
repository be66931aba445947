/*
 * Produces RequestDefaultRestaurantDishAvailabilityUseCase, which DishModule returns when given
 * only the DishAvailabilityRepository.
 */
package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import availability.RequestDefaultRestaurantDishAvailabilityUseCase;

public abstract class ProvideOfferStateModule implements dagger.internal.Factory {
    public static RequestDefaultRestaurantDishAvailabilityUseCase provideOfferState(DishModule dishModule, DishAvailabilityRepository dishAvailabilityRepository) {
        // A null from provideRequestDefaultRestaurantDishAvailabilityUseCase throws
        // NullPointerException here, so consumers only ever receive a value.
        return (RequestDefaultRestaurantDishAvailabilityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideRequestDefaultRestaurantDishAvailabilityUseCase(dishAvailabilityRepository));
    }
}
