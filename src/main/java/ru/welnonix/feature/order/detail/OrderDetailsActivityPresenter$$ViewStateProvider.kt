package ru.welnonix.feature.order.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy an OrderDetailViewState for OrderDetailsActivityPresenter. The class name follows
 * Moxy's Presenter$$ViewStateProvider lookup.
 */
class `OrderDetailsActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> = OrderDetailViewState()
}
