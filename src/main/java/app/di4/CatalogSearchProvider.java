/*
 * Builds GetSelectedTakeOutOptionUseCase2 by forwarding the CartService, two restaurant use cases,
 * an option setter and two clearers to TakeOutOptionUseCaseModule, then returns the checked
 * result.
 */
package app.di4;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import restaurant.GetCurrentRestaurantUseCase;
import app.restaurant.IsRestaurantSelectedUseCase;
import app.takeout.ClearTakeOutParkingDataUseCase;
import app.takeout.ClearTakeOutTableNumberUseCase;
import app.takeout.GetSelectedTakeOutOptionUseCase2;
import app.takeout.SetSelectedTakeOutOptionUseCase;

public abstract class CatalogSearchProvider implements InstanceProvider {

    public static GetSelectedTakeOutOptionUseCase2 provideCatalogSearch(
            final TakeOutOptionUseCaseModule useCaseModule,
            final CartService storage,
            final GetCurrentRestaurantUseCase restaurant,
            final IsRestaurantSelectedUseCase selectedRestaurant,
            final SetSelectedTakeOutOptionUseCase selectTakeOut,
            final ClearTakeOutTableNumberUseCase clearTable,
            final ClearTakeOutParkingDataUseCase clearParking) {

        // The setter and clearers are the types CatalogStockProvider, CatalogItemListProvider and
        // CatalogItemProvider return, so all three are built first. The result goes on to
        // CartSummaryProvider and OrderHistoryProvider.
        return Preconditions.checkProvidesResult(useCaseModule.provideSelectedTakeOutOptionUseCase(
                storage,
                restaurant,
                selectedRestaurant,
                selectTakeOut,
                clearTable,
                clearParking
        ));
    }
}
