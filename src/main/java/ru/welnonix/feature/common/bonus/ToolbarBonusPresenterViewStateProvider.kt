package ru.welnonix.feature.common.bonus

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import toolbarbonus.ToolbarBonusViewState

class `ToolbarBonusPresenter$$ViewStateProvider` : ViewStateProvider() {

    //region ======================== ViewStateProvider ======================
    override fun getViewState(): MvpViewState<out MvpView> {
        // A new ToolbarBonusViewState is returned on every call.
        return ToolbarBonusViewState()
    }
    //endregion
}
