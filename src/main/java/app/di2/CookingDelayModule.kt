/*
 * Supplies ClearCookingDelayUseCase as a CookingDelayAction. That action gets a
 * CookingTimeCalculator, built from the current-restaurant use case, along with a VoidInvoker.
 * Neither binding is scoped, so each injection builds new objects.
 */
package app.di2

import app.analytics.CookingTimeCalculator
import app.callbacks.VoidInvoker
import app.cooking.CookingDelayAction
import restaurant.GetCurrentRestaurantUseCase
import cookingdelay.ClearCookingDelayUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CookingDelayModule {

    /**
     * The CookingTimeCalculator argument comes from provideCookingDelayInteractor below, so Dagger
     * builds the calculator before this action.
     */
    @Provides
    fun provideCookNowDelayUseCase(
        cookingDelayInteractor: CookingTimeCalculator,
        setCartOrderCookNowStateUseCase: VoidInvoker,
    ): ClearCookingDelayUseCase {
        return CookingDelayAction(cookingDelayInteractor, setCartOrderCookNowStateUseCase)
    }

    @Provides
    fun provideCookingDelayInteractor(getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase): CookingTimeCalculator {
        return CookingTimeCalculator(getCurrentRestaurantUseCase)
    }
}
