/*
 * Builds GetCurrentRestaurantUseCase from CurrentRestaurantRepository2 through RestaurantModule,
 * and LoyaltyRewardsProvider2 takes the result.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.CurrentRestaurantRepository2;
import restaurant.GetCurrentRestaurantUseCase;

public abstract class MenuStateProvider implements InstanceProvider {
    public static GetCurrentRestaurantUseCase provide(RestaurantModule module, CurrentRestaurantRepository2 repository) {
        // The repository comes from RestaurantsListProvider, must exist first and passes
        // unchanged.
        return (GetCurrentRestaurantUseCase) Preconditions.checkProvidesResult(
                module.provideGetCurrentRestaurantUseCase(repository));
    }
}
