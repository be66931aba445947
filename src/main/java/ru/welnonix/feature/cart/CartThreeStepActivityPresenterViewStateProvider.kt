/*
 * Supplies the presenter's view state: each getViewState call creates a new CartViewState.
 */
package ru.welnonix.feature.cart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CartThreeStepActivityPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> = CartViewState()
}
