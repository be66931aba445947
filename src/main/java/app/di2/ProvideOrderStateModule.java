package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import app.dishavailability.GetLocationForDishAvailabilityUpdateUseCase;
import app.dishavailability.RequestDeliveryDishAvailabilityUseCase;
import app.restaurant.UpdateDeliveryRestaurantDataUseCase;

public abstract class ProvideOrderStateModule implements u3.b_2 {
    /**
     * The delivery availability request needs three things, forwarded in this order. They are the
     * repository, the location source whose type ProvideOrderModule returns, and the delivery
     * restaurant updater.
     */
    public static RequestDeliveryDishAvailabilityUseCase provideOrderState(DishModule dishModule, DishAvailabilityRepository dishAvailabilityRepository, GetLocationForDishAvailabilityUpdateUseCase getLocationForDishAvailabilityUpdateUseCase, UpdateDeliveryRestaurantDataUseCase updateDeliveryRestaurantDataUseCase) {
        return (RequestDeliveryDishAvailabilityUseCase) u3.e_2.d(dishModule.provideRequestDeliveryDishAvailabilityUseCase(dishAvailabilityRepository, getLocationForDishAvailabilityUpdateUseCase, updateDeliveryRestaurantDataUseCase));
    }
}
