/*
 * Gives Moxy a new GameScanQRView$$State on each getViewState call, to hold the presenter's view
 * commands.
 */
package ru.welnonix.mvp.presenter.game

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.game.`GameScanQRView$$State`

class `GameScanQRPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GameScanQRView$$State`()
    }
}
