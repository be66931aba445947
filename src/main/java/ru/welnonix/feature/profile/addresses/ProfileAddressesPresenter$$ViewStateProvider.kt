/*
 * Hands Moxy a new CategoryItemsView$$State instance on every call, as this provider's view state.
 */
package ru.welnonix.feature.profile.addresses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CategoryItemsView$$State`()
    }
}
