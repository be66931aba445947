package ru.welnonix.feature.cart.pay.card

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name plus "$$ViewStateProvider"
class `CardSelectPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new CardSelectViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CardSelectViewState()
    }
}
