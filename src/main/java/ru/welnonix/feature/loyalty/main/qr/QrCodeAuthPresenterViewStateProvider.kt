/*
 * Gives Moxy the view state for QrCodeAuthPresenter, returning a new QRCodeScannerViewState on
 * each call.
 */
package ru.welnonix.feature.loyalty.main.qr

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.feature.base.QRCodeScannerViewState

class `QrCodeAuthPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return QRCodeScannerViewState()
    }
}
