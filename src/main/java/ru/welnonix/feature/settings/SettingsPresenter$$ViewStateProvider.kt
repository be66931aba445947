/*
 * Supplies Moxy with a new SettingsViewState object on every getViewState call.
 */
package ru.welnonix.feature.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SettingsViewState()
    }
}
