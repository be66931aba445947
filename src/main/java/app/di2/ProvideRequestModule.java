/*
 * Produces IsDefaultMenuEnabledUseCase from MenuModule.provideIsMenuUpdateInProgressUseCase, given
 * the delivery-order-type check and the restaurant-selected check.
 */
package app.di2;

import app.restaurant.IsRestaurantSelectedUseCase;
import app.menu.IsDefaultMenuEnabledUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class ProvideRequestModule implements dagger.internal.Factory {
    public static IsDefaultMenuEnabledUseCase provideRequest(MenuModule menuModule, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase, IsRestaurantSelectedUseCase isRestaurantSelectedUseCase) {
        // Both checks are forwarded in received order. A null result throws NullPointerException
        // before the cast.
        return (IsDefaultMenuEnabledUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideIsMenuUpdateInProgressUseCase(isDeliveryOrderTypeSelectedUseCase, isRestaurantSelectedUseCase));
    }
}
