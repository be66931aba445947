/*
 * Supplies a fresh view-state object on each call, which Moxy uses to queue and replay commands
 * for views of the manual QR input screen.
 */
package ru.welnonix.feature.loyalty.main.game

import ru.welnonix.mvp.view.game.`GameManualInputQRView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a GameManualInputQRView$$State for GameManualInputQRPresenter.
 */
open class `GameManualInputQRPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GameManualInputQRView$$State`()
    }
}
