package app.di2;

import app.restaurant.IsTakeOutOrderAvailableUseCase;

public abstract class ProvideGuestCountModule implements u3.b_2 {
    /**
     * The take-out availability check needs no inputs beyond the restaurant module.
     */
    public static IsTakeOutOrderAvailableUseCase provideGuestCount(RestaurantModule restaurantModule) {
        return (IsTakeOutOrderAvailableUseCase) u3.e_2.d(restaurantModule.provideIsTakeOutOrderAvailableUseCase());
    }
}
