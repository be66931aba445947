/*
 * Builds CartDishInteractor from the cart interactor, coupon assembly, the delivery order type
 * check, the current restaurant and the cart-enabled-by-order-status check, all routed through
 * DishDetailsModule.
 */
package app.di2;

import ru.welnonix.domain.interactor.cart.CartInteractor;
import app.feature.interactor.CouponAssemblyInteractor2;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import restaurant.GetCurrentRestaurantUseCase;
import app.cart.command.IsCartEnabledByOrderStatusUseCase2;
import app.feature.interactor.CartDishInteractor;

public abstract class CartInteractorProvider2 implements dagger.internal.Factory {

    public static CartDishInteractor provideCartInteractor(DishDetailsModule module, CartInteractor p1, CouponAssemblyInteractor2 p2, IsDeliveryOrderTypeSelectedUseCase p3, GetCurrentRestaurantUseCase p4, IsCartEnabledByOrderStatusUseCase2 p5) {
        // The five inputs go in declared order; a null interactor throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCartInteractor(p1, p2, p3, p4, p5));
    }
}
