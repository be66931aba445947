/*
 * Clears a chosen cooking delay: first the calculator's selected time is cleared, then the cart
 * order is set to cook now.
 */
package app.cooking

import app.analytics.CookingTimeCalculator
import app.callbacks.VoidInvoker
import cookingdelay.ClearCookingDelayUseCase

class CookingDelayAction(
    private val cookingDelayInteractor: CookingTimeCalculator,
    private val setCartOrderCookNowStateUseCase: VoidInvoker
) : ClearCookingDelayUseCase {

    override fun invoke() {
        cookingDelayInteractor.clearSelectedTime()
        setCartOrderCookNowStateUseCase()
    }
}
