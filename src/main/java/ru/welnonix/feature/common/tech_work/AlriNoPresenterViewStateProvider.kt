package ru.welnonix.feature.common.tech_work

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AlriNoViewState to hold commands for this presenter's view.
 */
class AlriNoPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AlriNoViewState()
}
