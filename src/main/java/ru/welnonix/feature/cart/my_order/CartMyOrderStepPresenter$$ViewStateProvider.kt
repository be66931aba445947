/*
 * Supplies the Moxy view state for this presenter; each getViewState call builds a new
 * CartViewState.
 */
package ru.welnonix.feature.cart.my_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartMyOrderStepPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CartViewState()
    }
}
