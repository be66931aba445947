package mvp

import app.location.LocationProcessing
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The popup shown when no restaurant was detected near the user.
 */
interface AutofillNoRestaurantDetectedView : MvpView {

    /**
     * Asks the screen to start the system dialog that turns location on.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestGoogleApiExceptionResolve(status: LocationProcessing.ResolutionStatus)
}
