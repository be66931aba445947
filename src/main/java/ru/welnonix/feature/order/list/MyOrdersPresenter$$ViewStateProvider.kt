/*
 * Provides a Moxy view-state provider for the orders presenter that returns a fresh
 * `MyOrdersViewState` on each call.
 */
package ru.welnonix.feature.order.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MyOrdersViewState()
    }
}
