/*
 * Builds GetDeliveryRestaurantDataUseCase through RestaurantModule from the
 * CurrentRestaurantRepository2 that RestaurantsListProvider supplies.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.CurrentRestaurantRepository2;
import restaurant.GetDeliveryRestaurantDataUseCase;

public abstract class MenuCategoryProvider implements InstanceProvider {
    public static GetDeliveryRestaurantDataUseCase provide(RestaurantModule module,
            CurrentRestaurantRepository2 repository) {
        // The repository must exist first; it is forwarded unchanged, and the checked result is
        // cast.
        return (GetDeliveryRestaurantDataUseCase) Preconditions.checkProvidesResult(
                module.provideGetDeliveryRestaurantDataUseCase(repository));
    }
}
