package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import app.dishavailability.CheckSelectedDishAvailabilityUseCase;

public abstract class ProvideOfferModule implements u3.b_2 {
    /**
     * Built by the dish module's provideDishAvailabilityUseCase from the availability repository;
     * another result type fails the cast.
     */
    public static CheckSelectedDishAvailabilityUseCase provideOffer(DishModule dishModule, DishAvailabilityRepository dishAvailabilityRepository) {
        return (CheckSelectedDishAvailabilityUseCase) u3.e_2.d(dishModule.provideDishAvailabilityUseCase(dishAvailabilityRepository));
    }
}
