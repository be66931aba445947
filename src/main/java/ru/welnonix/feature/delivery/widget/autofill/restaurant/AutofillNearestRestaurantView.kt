package ru.welnonix.feature.delivery.widget.autofill.restaurant

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The popup that offers the nearest restaurant.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface AutofillNearestRestaurantView : MvpView {

    fun closeScreen()

    /**
     * Opens the restaurant choice and closes the popup.
     */
    fun startToChangeRestaurant()
}
