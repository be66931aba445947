/*
 * Gives Moxy the view state for KingClubBlockPresenter: each call returns a new
 * SpendsCrownBlockViewState.
 */
package ru.welnonix.feature.loyalty.main.authorized

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `KingClubBlockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?>? {
        return SpendsCrownBlockViewState()
    }
}
