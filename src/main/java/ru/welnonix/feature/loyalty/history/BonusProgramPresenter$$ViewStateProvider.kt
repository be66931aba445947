/*
 * Gives Moxy a new KingClubLoyaltyViewState as the view state for BonusProgramPresenter.
 */
package ru.welnonix.feature.loyalty.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusProgramPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return KingClubLoyaltyViewState()
    }
}
