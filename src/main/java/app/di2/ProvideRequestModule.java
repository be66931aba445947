package app.di2;

import app.restaurant.IsRestaurantSelectedUseCase;
import app.menu.IsDefaultMenuEnabledUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class ProvideRequestModule implements u3.b_2 {
    /**
     * Returns IsDefaultMenuEnabledUseCase, built by provideIsMenuUpdateInProgressUseCase from the
     * delivery-type and restaurant-selected checks, in that order.
     */
    public static IsDefaultMenuEnabledUseCase provideRequest(MenuModule menuModule, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase, IsRestaurantSelectedUseCase isRestaurantSelectedUseCase) {
        return (IsDefaultMenuEnabledUseCase) u3.e_2.d(menuModule.provideIsMenuUpdateInProgressUseCase(isDeliveryOrderTypeSelectedUseCase, isRestaurantSelectedUseCase));
    }
}
