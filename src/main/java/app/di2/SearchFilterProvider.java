/*
 * Builds LoadParentDishDetailsBundleUseCase through DishDetailsModule from merged dish options,
 * the default taste and size lookups and the ChildDishesUseCase of SearchSorterProvider.
 */
package app.di2;

import dishdetails.ChildDishesUseCase;
import dishdetails.GetDefaultDishSize;
import dishdetails.GetDefaultDishTaste;
import dishdetails.LoadParentDishDetailsBundleUseCase;
import dishoptions.GetMergedDishOptionsUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class SearchFilterProvider implements InstanceProvider {
    /**
     * It sits in the middle of the chain: SearchSorterProvider must run before it, and
     * SearchResultProvider consumes its result.
     */
    public static LoadParentDishDetailsBundleUseCase provide(DishDetailsModule module,
            GetMergedDishOptionsUseCase mergedDishOptionsUseCase, GetDefaultDishTaste defaultDishTaste,
            GetDefaultDishSize defaultDishSize, ChildDishesUseCase childDishesUseCase) {
        // The four inputs are forwarded in the order received.
        return (LoadParentDishDetailsBundleUseCase) Preconditions.checkProvidesResult(
                module.provideLoadParentFullDishDetailsBundleUseCase(mergedDishOptionsUseCase, defaultDishTaste,
                        defaultDishSize, childDishesUseCase));
    }
}
