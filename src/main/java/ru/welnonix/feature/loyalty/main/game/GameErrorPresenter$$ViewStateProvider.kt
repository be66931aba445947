package ru.welnonix.feature.loyalty.main.game

import gameview.GameErrorViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GameErrorPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the GameErrorViewState that moxy uses as this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return GameErrorViewState()
    }
}
