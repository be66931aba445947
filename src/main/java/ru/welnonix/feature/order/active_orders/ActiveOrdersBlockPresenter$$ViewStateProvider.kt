/*
 * Gives Moxy a new OrdersViewState each time a view state is requested for
 * ActiveOrdersBlockPresenter.
 */
package ru.welnonix.feature.order.active_orders

import orders.view.OrdersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ActiveOrdersBlockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> = OrdersViewState()
}
