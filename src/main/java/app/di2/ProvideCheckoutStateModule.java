/*
 * Produces the CookingTimeCalculator by handing GetCurrentRestaurantUseCase to
 * CookingDelayModule.provideCookingDelayInteractor. The result is null-checked and cast to
 * CookingTimeCalculator before it is returned.
 */
package app.di2;

import app.analytics.CookingTimeCalculator;
import restaurant.GetCurrentRestaurantUseCase;

public abstract class ProvideCheckoutStateModule implements dagger.internal.Factory {
    public static CookingTimeCalculator provideCheckoutState(CookingDelayModule cookingDelayModule, GetCurrentRestaurantUseCase getCurrentRestaurantUseCase) {
        return (CookingTimeCalculator) dagger.internal.Preconditions.checkNotNullFromProvides(cookingDelayModule.provideCookingDelayInteractor(getCurrentRestaurantUseCase));
    }
}
