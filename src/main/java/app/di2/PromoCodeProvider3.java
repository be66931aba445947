/*
 * Builds the initial current-restaurant state use case from CurrentRestaurantRepository2, and
 * OrderHistoryProvider2 takes the result.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.CurrentRestaurantRepository2;
import restaurant.InitialCurrentRestaurantStateUseCase;

public abstract class PromoCodeProvider3 implements InstanceProvider {
    public static InitialCurrentRestaurantStateUseCase provide(RestaurantModule module,
            CurrentRestaurantRepository2 repository) {
        // The repository comes from RestaurantsListProvider and must exist first.
        return (InitialCurrentRestaurantStateUseCase) Preconditions.checkProvidesResult(
                module.provideCreateInitialCurrentRestaurantStateUseCase(repository));
    }
}
