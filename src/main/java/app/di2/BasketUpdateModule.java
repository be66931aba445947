/*
 * Assembles BasketUpdate from three inputs: the dish modifier repository, the use case that picks
 * a restaurant id from the selected order type, and the delivery order type check.
 */
package app.di2;

import dishdetails.BasketUpdate;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import repository.DishModifierRepository;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;

public abstract class BasketUpdateModule implements dagger.internal.Factory {
    /**
     * The inputs reach BasketFactory unchanged, and a null result throws NullPointerException
     * instead of reaching the caller.
     */
    public static BasketUpdate provideBasketUpdate(BasketFactory basketFactory, DishModifierRepository dishModifierRepository, GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
        return (BasketUpdate) dagger.internal.Preconditions.checkNotNullFromProvides(basketFactory.createBasketUpdate(dishModifierRepository, getRestaurantIdBySelectedOrderTypeUseCase, isDeliveryOrderTypeSelectedUseCase));
    }
}
