/*
 * Supplies Moxy with a new ActiveOrdersBlockView$$State to hold view commands for the
 * active-orders presenter.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`ActiveOrdersBlockView$$State`

class `ActiveOrdersBlockPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ActiveOrdersBlockView$$State`()
    }
}
