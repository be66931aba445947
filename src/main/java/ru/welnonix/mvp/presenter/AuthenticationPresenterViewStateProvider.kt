/*
 * Gives Moxy a fresh `NewAuthMvpView$$State` each time this provider is asked for a view state.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`NewAuthMvpView$$State`

class `AuthenticationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `NewAuthMvpView$$State`()

}
