/*
 * Builds a SetSelectedTakeOutOptionUseCase over the given CartService via
 * TakeOutOptionUseCaseModule and returns the checked result, which CatalogSearchProvider takes as
 * selectTakeOut.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.takeout.SetSelectedTakeOutOptionUseCase;

public abstract class CatalogStockProvider implements InstanceProvider {

    public static SetSelectedTakeOutOptionUseCase provideCatalogStock(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage) {
        return Preconditions.checkProvidesResult(useCaseModule.provideSetSelectedTakeOutOptionUseCase(storage));
    }
}
