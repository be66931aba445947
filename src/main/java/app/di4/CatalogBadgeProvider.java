/*
 * Builds a SetTakeOutTableNumberUseCase over the given CartService through
 * TakeOutOptionUseCaseModule.provideTakeOutSelectionUseCase and returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.takeout.SetTakeOutTableNumberUseCase;

public abstract class CatalogBadgeProvider implements InstanceProvider {

    public static SetTakeOutTableNumberUseCase provideCatalogBadge(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage) {
        return Preconditions.checkProvidesResult(useCaseModule.provideTakeOutSelectionUseCase(storage));
    }
}
