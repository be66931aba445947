/*
 * Produces RequestDeliveryDishAvailabilityUseCase from DishModule, given the
 * DishAvailabilityRepository, the location lookup for availability updates and
 * UpdateDeliveryRestaurantDataUseCase.
 */
package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import availability.GetLocationForDishAvailabilityUpdateUseCase;
import availability.RequestDeliveryDishAvailabilityUseCase;
import app.restaurant.UpdateDeliveryRestaurantDataUseCase;

public abstract class ProvideOrderStateModule implements dagger.internal.Factory {
    public static RequestDeliveryDishAvailabilityUseCase provideOrderState(DishModule dishModule, DishAvailabilityRepository dishAvailabilityRepository, GetLocationForDishAvailabilityUpdateUseCase getLocationForDishAvailabilityUpdateUseCase, UpdateDeliveryRestaurantDataUseCase updateDeliveryRestaurantDataUseCase) {
        // GetLocationForDishAvailabilityUpdateUseCase is the type ProvideOrderModule returns. The
        // three inputs are passed in received order, and a null result throws NullPointerException
        // before the cast.
        return (RequestDeliveryDishAvailabilityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideRequestDeliveryDishAvailabilityUseCase(dishAvailabilityRepository, getLocationForDishAvailabilityUpdateUseCase, updateDeliveryRestaurantDataUseCase));
    }
}
