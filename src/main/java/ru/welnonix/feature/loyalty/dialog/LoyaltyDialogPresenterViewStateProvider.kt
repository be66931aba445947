/*
 * Gives Moxy a new LoyaltyDialogViewState, which the presenter's viewState calls go through.
 */
package ru.welnonix.feature.loyalty.dialog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoyaltyDialogPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LoyaltyDialogViewState()
    }
}
