/*
 * Supplies the presenter's view state: every call returns a new QRCodeScannerViewState.
 */
package ru.welnonix.feature.basket.details.take_out

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.feature.base.QRCodeScannerViewState as QrCodeTableViewState

class `QrCodeTablePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        QrCodeTableViewState()
}
