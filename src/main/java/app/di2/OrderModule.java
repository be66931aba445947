package app.di2;

import favorites.SortFavoriteDishesUseCase2;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class OrderModule implements u3.b_2 {
    /**
     * PriceCalculatorModule and OrderTotalModule both take this sorter as their last input.
     */
    public static SortFavoriteDishesUseCase2 provideOrder(PricingFactory pricingFactory, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
        return (SortFavoriteDishesUseCase2) u3.e_2.d(pricingFactory.createSortFavoriteDishesUseCase(isDeliveryOrderTypeSelectedUseCase));
    }
}
