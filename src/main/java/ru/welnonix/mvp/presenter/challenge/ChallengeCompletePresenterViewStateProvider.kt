/*
 * Returns a new `BaseMvpView$$State` from each getViewState call, as the view state for
 * ChallengeCompletePresenter.
 */
package ru.welnonix.mvp.presenter.challenge

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`BaseMvpView$$State`

class `ChallengeCompletePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BaseMvpView$$State`()
}
