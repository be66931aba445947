/*
 * Builds a SetTakeOutParkingDataUseCase over the given CartService through
 * TakeOutOptionUseCaseModule.provideTakeOutDeliveryDetailsUseCase and returns the checked result;
 * the CartService is its sole input.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.takeout.SetTakeOutParkingDataUseCase;

public abstract class CatalogImageProvider implements InstanceProvider {

    public static SetTakeOutParkingDataUseCase provideCatalogImage(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage) {
        return Preconditions.checkProvidesResult(useCaseModule.provideTakeOutDeliveryDetailsUseCase(storage));
    }
}
