/*
 * Supplies Moxy with a new LoyaltyPresenterViewState each time this provider is asked for a view
 * state.
 */
package ru.welnonix.feature.loyalty.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoyaltyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return LoyaltyPresenterViewState()
    }
}
