/*
 * Produces HasRestaurantCorrectLongIdUseCase straight from RestaurantModule, which takes no
 * dependencies for it. A null result throws NullPointerException.
 */
package app.di2;

import app.restaurant.HasRestaurantCorrectLongIdUseCase;

public abstract class ProvideCatalogModule implements dagger.internal.Factory {
    public static HasRestaurantCorrectLongIdUseCase provideCatalog(RestaurantModule restaurantModule) {
        return (HasRestaurantCorrectLongIdUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideHasRestaurantCorrectLongIdUseCase());
    }
}
