/*
 * Gives Moxy a new `WhatsNewView$$State` object each time getViewState is called.
 */
package ru.welnonix.feature.common.whats_new

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`WhatsNewView$$State`

class `WhatsNewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `WhatsNewView$$State`()
}
