package ru.welnonix.feature.loyalty.main.game

import gameview.GameScanViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a GameScanViewState for GameScanQRPresenter.
 */
open class `GameScanQRPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return GameScanViewState()
    }
}
