/*
 * Gives Moxy the view state for AppUpdatePermissionPresenter, building a new LoadingViewState on
 * every call.
 */
package ru.welnonix.feature.common.app_version

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.feature.base.LoadingViewState

class `AppUpdatePermissionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        LoadingViewState()
}
