package ru.welnonix.feature.loyalty.main.game

import gameview.GameManualInputViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a GameManualInputViewState for GameManualInputQRPresenter.
 */
open class `GameManualInputQRPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return GameManualInputViewState()
    }
}
