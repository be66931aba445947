/*
 * Each getViewState call builds a new BaseMvpView$$State to serve as ClearBasketPopupPresenter's
 * Moxy view state.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`BaseMvpView$$State`

open class `ClearBasketPopupPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BaseMvpView$$State`()
}
