/*
 * Gives Moxy the view state for this presenter, a new LoyaltyUnauthorizedViewState on every call.
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoyaltyUnauthorizedPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return LoyaltyUnauthorizedViewState()
    }
}
