/*
 * Supplies the Moxy view state for BasketStatusPresenter: each getViewState call builds a new
 * BasketStatusView command-recording state.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BasketStatusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState() =
            `BasketStatusPresenter$BasketStatusView$$State`() as MvpViewState<out MvpView>
}
