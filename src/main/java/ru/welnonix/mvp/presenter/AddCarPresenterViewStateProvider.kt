/*
 * Supplies Moxy with a new AddCarView$$State to hold view commands for the car-editing presenter.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`AddCarView$$State`

class `AddCarPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddCarView$$State`()
    }
}
