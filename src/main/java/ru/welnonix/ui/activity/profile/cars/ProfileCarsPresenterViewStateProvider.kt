/*
 * Gives Moxy a new generated ProfileCarsMvpView$$State on each call; presenter commands to
 * ProfileCarsMvpView go through this object.
 */
package ru.welnonix.ui.activity.profile.cars

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class ProfileCarsPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileCarsMvpView$$State`()
    }

}
