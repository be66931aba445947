/*
 * Declares what the crowns screen can be told, each call with a Moxy strategy; the four state
 * calls keep only their latest value for a view that attaches later.
 */
package ru.welnonix.feature.loyalty.history

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.domain.model.profile.BonusCardTransaction

/**
 * Crowns balance and the history of crowns operations.
 */
interface KingClubLoyaltyView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoadingMore(loadingMore: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusHistory(items: List<BonusCardTransaction>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBalance(balance: Long)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoaderVisible(visible: Boolean)

    /**
     * An alert is delivered once and is not shown again after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAlert(alert: Alert)
}
