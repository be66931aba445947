/*
 * Builds GetAvailableTakeOutOptionsUseCase2 from the current-restaurant use case and the
 * table-number and parking-car readers, delegating construction to TakeOutOptionUseCaseModule and
 * returning the checked result.
 */
package app.di4;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import restaurant.GetCurrentRestaurantUseCase;
import app.takeout.GetAvailableTakeOutOptionsUseCase2;
import app.takeout.GetTakeOutParkingCarUseCase;
import app.takeout.GetTakeOutTableNumberUseCase;

public abstract class CatalogFilterProvider implements InstanceProvider {

    public static GetAvailableTakeOutOptionsUseCase2 provideCatalogFilter(
            final TakeOutOptionUseCaseModule useCaseModule,
            final GetCurrentRestaurantUseCase restaurant,
            final GetTakeOutTableNumberUseCase tableNumber,
            final GetTakeOutParkingCarUseCase parkingCar) {

        // tableNumber and parkingCar are the types CatalogOfferProvider and CatalogPriceProvider
        // return, so both are built before this call.
        return Preconditions.checkProvidesResult(useCaseModule.provideAvailableTakeOutOptionsUseCase(
                restaurant,
                tableNumber,
                parkingCar
        ));
    }
}
