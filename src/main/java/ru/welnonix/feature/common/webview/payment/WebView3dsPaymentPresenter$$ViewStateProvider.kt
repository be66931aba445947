/*
 * Supplies Moxy with a fresh PaymentViewState for the 3DS payment presenter.
 */
package ru.welnonix.feature.common.webview.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WebView3dsPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
