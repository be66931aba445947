/*
 * Returns a new `SimpleOneActionView$$State` with Any as its type argument, as the view state for
 * ChallengeDeactivationPresenter.
 */
package ru.welnonix.mvp.presenter.challenge

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`SimpleOneActionView$$State`

class `ChallengeDeactivationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SimpleOneActionView$$State`<Any>()
}
