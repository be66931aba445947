package app.di2;

import app.restaurant.HasRestaurantCorrectLongIdUseCase;

public abstract class ProvideCatalogModule implements u3.b_2 {
    /**
     * Needs only the restaurant module, because the module method takes no arguments.
     */
    public static HasRestaurantCorrectLongIdUseCase provideCatalog(RestaurantModule restaurantModule) {
        return (HasRestaurantCorrectLongIdUseCase) u3.e_2.d(restaurantModule.provideHasRestaurantCorrectLongIdUseCase());
    }
}
