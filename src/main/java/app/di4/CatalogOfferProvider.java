/*
 * Builds a GetTakeOutTableNumberUseCase over the given CartService via TakeOutOptionUseCaseModule
 * and returns the checked result, which CatalogFilterProvider takes as tableNumber.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.takeout.GetTakeOutTableNumberUseCase;

public abstract class CatalogOfferProvider implements InstanceProvider {

    public static GetTakeOutTableNumberUseCase provideCatalogOffer(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage) {
        return Preconditions.checkProvidesResult(useCaseModule.provideTakeOutTableNumberUseCase(storage));
    }
}
