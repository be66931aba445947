package ru.welnonix.feature.loyalty.main.game

import gameview.GameProcessViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a GameProcessViewState for GameProcessPresenter.
 */
open class `GameProcessPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return GameProcessViewState()
    }
}
