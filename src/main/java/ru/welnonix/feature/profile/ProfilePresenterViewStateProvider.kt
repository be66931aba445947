/*
 * Returns a new ProfileViewState to Moxy each time getViewState is called.
 */
package ru.welnonix.feature.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class ProfilePresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewState()
    }
}
