package ru.welnonix.feature.loyalty.main.unauthorized

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`MainKingClubUnauthorizedView$$State`

/**
 * Gives the presenter a MainKingClubUnauthorizedView$$State to send view commands through.
 */
class `MainKingClubUnauthorizedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainKingClubUnauthorizedView$$State`()
    }
}
