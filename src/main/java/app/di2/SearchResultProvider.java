/*
 * Final dish-details step: it combines the parent-bundle use case of SearchFilterProvider with a
 * common full-details use case into a LoadFullDishDetailsBundleUseCase.
 */
package app.di2;

import dishdetails.LoadCommonFullDishDetailsBundleUseCase;
import dishdetails.LoadFullDishDetailsBundleUseCase;
import dishdetails.LoadParentDishDetailsBundleUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class SearchResultProvider implements InstanceProvider {
    public static LoadFullDishDetailsBundleUseCase provide(DishDetailsModule module,
            LoadParentDishDetailsBundleUseCase parentUseCase, LoadCommonFullDishDetailsBundleUseCase commonUseCase) {
        // Build order: SearchHistoryProvider and SearchQueryProvider first, then
        // SearchSorterProvider, then SearchFilterProvider, and this provider last.
        return (LoadFullDishDetailsBundleUseCase) Preconditions.checkProvidesResult(
                module.provideLoadFullDishDetailsBundleUseCase(parentUseCase, commonUseCase));
    }
}
