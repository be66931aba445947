package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import app.dishavailability.RequestDefaultRestaurantDishAvailabilityUseCase;

public abstract class ProvideOfferStateModule implements u3.b_2 {
    /**
     * The default-restaurant availability request is built from the dish availability repository.
     * ProvideOrderSelectorModule and ProvideOrderGroupModule take this type.
     */
    public static RequestDefaultRestaurantDishAvailabilityUseCase provideOfferState(DishModule dishModule, DishAvailabilityRepository dishAvailabilityRepository) {
        return (RequestDefaultRestaurantDishAvailabilityUseCase) u3.e_2.d(dishModule.provideRequestDefaultRestaurantDishAvailabilityUseCase(dishAvailabilityRepository));
    }
}
