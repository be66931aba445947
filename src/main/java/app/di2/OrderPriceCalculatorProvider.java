/*
 * Supplies a CanUpdateMenuUseCase that MenuModule builds from three checks: menu update in
 * progress, delivery order type selected and restaurant changed. The last is the
 * HasRestaurantChangedUseCase type that DeliveryAreaProvider supplies.
 */
package app.di2;

import menu.CanUpdateMenuUseCase;
import menu.IsMenuUpdateInProgressUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import restaurant.HasRestaurantChangedUseCase;

public abstract class OrderPriceCalculatorProvider implements dagger.internal.Factory {
    public static CanUpdateMenuUseCase provideOrderPriceCalculator(MenuModule menuModule, IsMenuUpdateInProgressUseCase isMenuUpdateInProgressUseCase, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase, HasRestaurantChangedUseCase hasRestaurantChangedUseCase) {
        // A null result throws NullPointerException.
        return (CanUpdateMenuUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideCanUpdateMenuUseCase(isMenuUpdateInProgressUseCase, isDeliveryOrderTypeSelectedUseCase, hasRestaurantChangedUseCase));
    }
}
