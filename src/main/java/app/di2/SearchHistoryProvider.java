/*
 * Obtains SortChildDishes from DishDetailsModule alone, and SearchSorterProvider takes it as its
 * second input.
 */
package app.di2;

import dishdetails.SortChildDishes;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class SearchHistoryProvider implements InstanceProvider {
    public static SortChildDishes provide(DishDetailsModule module) {
        // A null module throws NullPointerException.
        return (SortChildDishes) Preconditions.checkProvidesResult(module.provideSortChildDishesUseCase());
    }
}
