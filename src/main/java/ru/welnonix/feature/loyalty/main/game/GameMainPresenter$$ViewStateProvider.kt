package ru.welnonix.feature.loyalty.main.game

import gameview.GameMainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GameMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the GameMainViewState that moxy uses as this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return GameMainViewState()
    }
}
