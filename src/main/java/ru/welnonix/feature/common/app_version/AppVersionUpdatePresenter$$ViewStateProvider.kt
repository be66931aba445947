/*
 * Gives Moxy a new AppVersionNeedUpdateView$$State whenever it needs a view state for
 * AppVersionUpdatePresenter.
 */
package ru.welnonix.feature.common.app_version

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`AppVersionNeedUpdateView$$State`

class `AppVersionUpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AppVersionNeedUpdateView$$State`()
}
