/*
 * Builds ChildDishesUseCase through provideLoadFullDishesDetailsUseCase from a taste filter, the
 * sorter of SearchHistoryProvider, a size filter, a full-details use case and the counter of
 * SearchQueryProvider.
 */
package app.di2;

import dishdetails.ChildDishesCountUseCase;
import dishdetails.ChildDishesUseCase;
import dishdetails.FilterChildDishSizes;
import dishdetails.GetFilteredChildDishesByTaste;
import dishdetails.GetFullDishDetailsUseCase;
import dishdetails.SortChildDishes;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class SearchSorterProvider implements InstanceProvider {
    /**
     * SearchHistoryProvider and SearchQueryProvider must have run, since their results are the
     * second and last inputs.
     */
    public static ChildDishesUseCase provide(DishDetailsModule module,
            GetFilteredChildDishesByTaste filteredByTaste, SortChildDishes sortChildDishes,
            FilterChildDishSizes filterChildDishSizes, GetFullDishDetailsUseCase fullDishDetailsUseCase,
            ChildDishesCountUseCase childDishesCountUseCase) {
        // The five inputs pass unchanged in the order received, and the result feeds
        // SearchFilterProvider.
        return (ChildDishesUseCase) Preconditions.checkProvidesResult(
                module.provideLoadFullDishesDetailsUseCase(filteredByTaste, sortChildDishes, filterChildDishSizes,
                        fullDishDetailsUseCase, childDishesCountUseCase));
    }
}
