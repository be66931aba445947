/*
 * Builds DishAvailabilityUseCase and forwards everything to
 * DishModule.provideUpdateDishAvailabilityUseCase. The inputs are three order-state checks
 * (delivery order type selected, restaurant selected, order type from last order or deeplink),
 * three availability request use cases (delivery, restaurant, default restaurant), the
 * DishAvailabilityRepository and GetDishesRequestInfoUseCase2.
 */
package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import availability.DishAvailabilityUseCase;
import availability.GetDishesRequestInfoUseCase2;
import availability.RequestDefaultRestaurantDishAvailabilityUseCase;
import availability.RequestDeliveryDishAvailabilityUseCase;
import availability.RequestRestaurantDishAvailabilityUseCase;
import app.restaurant.IsRestaurantSelectedUseCase;
import menu.IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class ProvideOrderGroupModule implements dagger.internal.Factory {
    /**
     * The eight dependencies go to the module in the order received. Keep this signature and the
     * call in step when adding or removing one.
     */
    public static DishAvailabilityUseCase provideOrderGroup(DishModule dishModule, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase, IsRestaurantSelectedUseCase isRestaurantSelectedUseCase, IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase isOrderTypeFromLastOrderOrDeeplinkSelectedUseCase, RequestDeliveryDishAvailabilityUseCase requestDeliveryDishAvailabilityUseCase, RequestRestaurantDishAvailabilityUseCase requestRestaurantDishAvailabilityUseCase, RequestDefaultRestaurantDishAvailabilityUseCase requestDefaultRestaurantDishAvailabilityUseCase, DishAvailabilityRepository dishAvailabilityRepository, GetDishesRequestInfoUseCase2 getDishesRequestInfoUseCase2) {
        // Only the returned use case is null-checked. Null inputs pass through untouched.
        return (DishAvailabilityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideUpdateDishAvailabilityUseCase(isDeliveryOrderTypeSelectedUseCase, isRestaurantSelectedUseCase, isOrderTypeFromLastOrderOrDeeplinkSelectedUseCase, requestDeliveryDishAvailabilityUseCase, requestRestaurantDishAvailabilityUseCase, requestDefaultRestaurantDishAvailabilityUseCase, dishAvailabilityRepository, getDishesRequestInfoUseCase2));
    }
}
