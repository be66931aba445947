package app.di2;

import app.analytics.CookingTimeCalculator;
import restaurant.GetCurrentRestaurantUseCase;

public abstract class ProvideCheckoutStateModule implements u3.b_2 {
    /**
     * CookingTimeCalculator comes from provideCookingDelayInteractor and takes only the current
     * restaurant use case.
     */
    public static CookingTimeCalculator provideCheckoutState(CookingDelayModule cookingDelayModule, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase) {
        return (CookingTimeCalculator) u3.e_2.d(cookingDelayModule.provideCookingDelayInteractor(getCurrentRestaurantUseCase));
    }
}
