/*
 * Supplies the delivery popups presenter's view state by returning a new DeliveryPopupsView$$State
 * on each getViewState call.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`DeliveryPopupsView$$State`

class `DeliveryPopupsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeliveryPopupsView$$State`()
    }
}
