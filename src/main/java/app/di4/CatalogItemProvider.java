/*
 * Builds a ClearTakeOutParkingDataUseCase over the given CartService via
 * TakeOutOptionUseCaseModule and returns the checked result, which CatalogSearchProvider takes as
 * clearParking.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.takeout.ClearTakeOutParkingDataUseCase;

public abstract class CatalogItemProvider implements InstanceProvider {

    public static ClearTakeOutParkingDataUseCase provideCatalogItem(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage) {
        return Preconditions.checkProvidesResult(useCaseModule.provideClearTakeOutParkingUseCase(storage));
    }
}
