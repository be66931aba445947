/*
 * Creates a new view-state object per call so Moxy can keep and replay commands sent to the QR
 * scanning view between attachments.
 */
package ru.welnonix.feature.loyalty.main.game

import ru.welnonix.mvp.view.game.`GameScanQRView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a GameScanQRView$$State for GameScanQRPresenter.
 */
open class `GameScanQRPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GameScanQRView$$State`()
    }
}
