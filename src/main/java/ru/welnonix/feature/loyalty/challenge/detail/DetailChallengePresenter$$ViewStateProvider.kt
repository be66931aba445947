/*
 * Supplies the Moxy view state for the challenge detail presenter, building a new
 * ChallengeDetailViewState on every getViewState call.
 */
package ru.welnonix.feature.loyalty.challenge.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DetailChallengePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChallengeDetailViewState()
}
