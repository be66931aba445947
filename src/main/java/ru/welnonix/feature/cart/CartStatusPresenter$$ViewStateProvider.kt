package ru.welnonix.feature.cart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `CartStatusPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a new view state for the presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CartStatusPresenterViewState()
}
