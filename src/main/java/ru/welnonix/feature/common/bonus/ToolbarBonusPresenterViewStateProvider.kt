package ru.welnonix.feature.common.bonus

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`ToolbarBonusView$$State`

class `ToolbarBonusPresenter$$ViewStateProvider` : ViewStateProvider() {

    //region ======================== ViewStateProvider ======================
    override fun getViewState(): MvpViewState<out MvpView> {
        // A new view state is returned on every call.
        return `ToolbarBonusView$$State`()
    }
    //endregion
}
