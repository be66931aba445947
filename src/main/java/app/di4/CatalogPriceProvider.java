/*
 * Builds a GetTakeOutParkingCarUseCase over the given CartService via TakeOutOptionUseCaseModule
 * and returns the checked result, which CatalogFilterProvider takes as parkingCar.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.takeout.GetTakeOutParkingCarUseCase;

public abstract class CatalogPriceProvider implements InstanceProvider {

    public static GetTakeOutParkingCarUseCase provideCatalogPrice(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage) {
        return Preconditions.checkProvidesResult(useCaseModule.provideTakeOutParkingCarUseCase(storage));
    }
}
