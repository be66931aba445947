package ru.welnonix.ui.activity.profile.addresses

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.mvp.view.ChallengeCompleteView

/**
 * The delivery addresses page of the profile.
 */
interface ProfileAddressesMvpView : ChallengeCompleteView {

    /**
     * [isLimitReached] is set once the user has as many addresses as may be saved.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryAddresses(addresses: List<UserDeliveryAddressPresentation>, isLimitReached: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryAddressDeleted(address: UserDeliveryAddressPresentation)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAddDeliveryAddressScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEditAddressScreen(addressId: Long)
}
