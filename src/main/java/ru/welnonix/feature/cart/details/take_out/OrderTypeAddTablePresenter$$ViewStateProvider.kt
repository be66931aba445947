/*
 * Gives Moxy a fresh QRCodeTableViewState to carry OrderTypeAddTablePresenter's view commands.
 */
package ru.welnonix.feature.cart.details.take_out

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OrderTypeAddTablePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = QRCodeTableViewState()
}
