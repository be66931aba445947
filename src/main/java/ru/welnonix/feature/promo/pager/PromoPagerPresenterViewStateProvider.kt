/*
 * Gives Moxy a new PromoPagerView$$State whenever it asks for this presenter's view state.
 */
package ru.welnonix.feature.promo.pager

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PromoPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return `PromoPagerView$$State`()
    }
}
