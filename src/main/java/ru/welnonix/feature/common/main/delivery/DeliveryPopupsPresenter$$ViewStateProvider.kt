/*
 * Gives Moxy a new `DeliveryPopupsView$$State` object each time getViewState is called.
 */
package ru.welnonix.feature.common.main.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`DeliveryPopupsView$$State`

class `DeliveryPopupsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DeliveryPopupsView$$State`()
}
