/*
 * Produces CheckSelectedDishAvailabilityUseCase from DishModule.provideDishAvailabilityUseCase,
 * given the DishAvailabilityRepository. The result is null-checked and then cast to
 * CheckSelectedDishAvailabilityUseCase.
 */
package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import app.dishavailability.CheckSelectedDishAvailabilityUseCase;

public abstract class ProvideOfferModule implements dagger.internal.Factory {
    public static CheckSelectedDishAvailabilityUseCase provideOffer(DishModule dishModule, DishAvailabilityRepository dishAvailabilityRepository) {
        return (CheckSelectedDishAvailabilityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideDishAvailabilityUseCase(dishAvailabilityRepository));
    }
}
