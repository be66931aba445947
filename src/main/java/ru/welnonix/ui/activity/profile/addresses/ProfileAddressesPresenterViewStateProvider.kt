/*
 * Supplies Moxy with a new ProfileAddressesMvpView$$State instance as the presenter's view state.
 */
package ru.welnonix.ui.activity.profile.addresses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class ProfileAddressesPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState() : MvpViewState<out MvpView> {
        return `ProfileAddressesMvpView$$State`()
    }
}
