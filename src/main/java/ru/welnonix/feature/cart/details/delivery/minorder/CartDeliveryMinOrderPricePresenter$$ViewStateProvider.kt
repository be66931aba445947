/*
 * Supplies Moxy with a newly built CartDeliveryMinOrderViewState each time the presenter's view
 * state is requested.
 */
package ru.welnonix.feature.cart.details.delivery.minorder

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartDeliveryMinOrderPricePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        CartDeliveryMinOrderViewState()

}
