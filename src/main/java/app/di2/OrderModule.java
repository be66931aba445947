/*
 * Builds the favorite dishes sort use case from the delivery order type check through
 * PricingFactory. OrderTotalModule and PriceCalculatorModule take this type, and a null result
 * throws NullPointerException.
 */
package app.di2;

import favorites.SortFavoriteDishesUseCase2;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class OrderModule implements dagger.internal.Factory {
    public static SortFavoriteDishesUseCase2 provideOrder(PricingFactory pricingFactory, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
        return (SortFavoriteDishesUseCase2) dagger.internal.Preconditions.checkNotNullFromProvides(pricingFactory.createSortFavoriteDishesUseCase(isDeliveryOrderTypeSelectedUseCase));
    }
}
