/*
 * Produces the SingleSupplier that OrderTotalsProvider needs by combining the CompletableSupplier
 * from OrderHistoryProvider2 with the restaurant-update and dish-category-update use cases.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import menuupdate.UpdateDishesAndCategoriesUseCase;
import restaurant.UpdateAllRestaurantsUseCase;
import startup.CompletableSupplier;
import startup.SingleSupplier;

public abstract class OrderPriceProvider2 implements InstanceProvider {
    public static SingleSupplier provide(MenuAndRestaurantsInitializationModule module,
            CompletableSupplier initializeStateUseCase, UpdateAllRestaurantsUseCase updateAllRestaurantsUseCase,
            UpdateDishesAndCategoriesUseCase updateDishesAndCategoriesUseCase) {
        // The chain therefore runs OrderHistoryProvider2, then this provider, then
        // OrderTotalsProvider, and all three inputs pass unchanged.
        return (SingleSupplier) Preconditions.checkProvidesResult(
                module.provideInitializeMenuAndRestaurantsUseCase(initializeStateUseCase, updateAllRestaurantsUseCase,
                        updateDishesAndCategoriesUseCase));
    }
}
