/*
 * Gives Moxy a new AddUserNameView$$State on every getViewState call, so the presenter's view
 * commands pass through it.
 */
package ru.welnonix.mvp.presenter.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.profile.`AddUserNameView$$State`

class `AddUserNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddUserNameView$$State`()
    }
}
