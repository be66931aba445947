/*
 * Returns a new `ActivateChallengeView$$State` from each getViewState call, as the view state for
 * this presenter.
 */
package ru.welnonix.mvp.presenter.challenge

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`ActivateChallengeView$$State`

class `ChallengeActivationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ActivateChallengeView$$State`()
}
