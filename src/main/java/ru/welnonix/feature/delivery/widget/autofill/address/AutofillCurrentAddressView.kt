package ru.welnonix.feature.delivery.widget.autofill.address

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The popup that asks whether the detected address is the delivery address.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface AutofillCurrentAddressView : MvpView {

    fun closeScreen()
}
