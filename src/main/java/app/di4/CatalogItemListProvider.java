/*
 * Builds a ClearTakeOutTableNumberUseCase over the given CartService via
 * TakeOutOptionUseCaseModule and returns the checked result, which CatalogSearchProvider takes as
 * clearTable.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.takeout.ClearTakeOutTableNumberUseCase;

public abstract class CatalogItemListProvider implements InstanceProvider {

    public static ClearTakeOutTableNumberUseCase provideCatalogItemList(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage) {
        return Preconditions.checkProvidesResult(useCaseModule.provideClearTakeOutTableNumberUseCase(storage));
    }
}
