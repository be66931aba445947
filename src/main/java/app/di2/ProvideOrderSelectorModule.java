/*
 * Produces RequestRestaurantDishAvailabilityUseCase from DishModule, given the
 * DishAvailabilityRepository, the current restaurant lookup and the default-restaurant
 * availability request, which is the type ProvideOfferStateModule returns.
 */
package app.di2;

import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository;
import restaurant.GetCurrentRestaurantUseCase;
import availability.RequestDefaultRestaurantDishAvailabilityUseCase;
import availability.RequestRestaurantDishAvailabilityUseCase;

public abstract class ProvideOrderSelectorModule implements dagger.internal.Factory {
    public static RequestRestaurantDishAvailabilityUseCase provideOrderSelector(DishModule dishModule, DishAvailabilityRepository dishAvailabilityRepository, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase, RequestDefaultRestaurantDishAvailabilityUseCase requestDefaultRestaurantDishAvailabilityUseCase) {
        // The arguments are forwarded in the order received. checkNotNullFromProvides throws
        // NullPointerException if the module returns null, and the value is otherwise cast to the
        // use case type.
        return (RequestRestaurantDishAvailabilityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideRequestRestaurantDishAvailabilityUseCase(dishAvailabilityRepository, getCurrentRestaurantUseCase, requestDefaultRestaurantDishAvailabilityUseCase));
    }
}
