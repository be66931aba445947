package ru.welnonix.feature.delivery.address.pick

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The popup that lists the user's delivery addresses to choose one from, or to add a new one.
 */
interface AddressPickerView : LoadingView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAddresses(addresses: List<UserDeliveryAddress>, selectedAddress: UserDeliveryAddress?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openAddressAdd()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAlert(alert: Alert)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeWithAnimation()
}
