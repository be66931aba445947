/*
 * Builds the order-dish-to-taste-list use case from a ListProvider through AnalyticsModule, and
 * CartCalculatorProvider takes the result as input.
 */
package app.di2;

import app.callbacks2.ListProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import tasteanalytics.GetOrderDishIdToTasteListUseCase2;

public abstract class CartRepositoryProvider implements InstanceProvider {
    public static GetOrderDishIdToTasteListUseCase2 provide(AnalyticsModule module, ListProvider listProvider) {
        // The ListProvider passes through unchanged.
        return (GetOrderDishIdToTasteListUseCase2) Preconditions.checkProvidesResult(
                module.provideGetOrderDishIdToTasteListUseCase(listProvider));
    }
}
