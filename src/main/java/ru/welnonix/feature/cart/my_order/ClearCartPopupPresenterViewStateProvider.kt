/*
 * Gives ClearCartPopupPresenter a LoadingViewState, creating a new one on each getViewState call.
 */
package ru.welnonix.feature.cart.my_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.feature.base.LoadingViewState

class `ClearCartPopupPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LoadingViewState()
    }
}
