/*
 * Obtains ChildDishesCountUseCase from DishDetailsModule alone, and SearchSorterProvider takes it
 * as its last input.
 */
package app.di2;

import dishdetails.ChildDishesCountUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class SearchQueryProvider implements InstanceProvider {
    public static ChildDishesCountUseCase provide(DishDetailsModule module) {
        // Each call asks the module again.
        return (ChildDishesCountUseCase) Preconditions.checkProvidesResult(module.provideUpdateChildDishesCountUseCase());
    }
}
