package ru.welnonix.feature.basket.pay.card

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.basket.pay.BasketPaymentMethod

/**
 * The card choice of the basket's pay step: saved cards and the wallets the device supports.
 */
interface CardSelectView : LoadingView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPaymentMethods(methods: List<BasketPaymentMethod>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(message: Message)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showInfoMessage(message: Message)
}
