/*
 * Logs analytics for the clear-cart popup. An open_popup event for screen cart1 is sent when the
 * first view attaches, and a tap event tagged with the button name is sent on each click.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject
import ru.welnonix.App
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.feature.base.LoadingView as BaseMvpView

class ClearBasketPopupPresenter : BasePresenter<BaseMvpView>() {

    @Inject
    lateinit var analytics: IAnalyticsCommander

    /**
     * Injecting in init makes analytics ready before any view attaches or any button is clicked.
     */
    init {
        App.getAppComponent().inject(this)
    }

    fun onButtonClicked(name: String) {
        analytics.logEvent(TapButtonEvent(name).popup("clear_cart"))
    }

    override fun onFirstViewAttach() {
        analytics.logEvent(AnalyticsEvent("open_popup").screen("cart1").popup("clear_cart"))
    }
}
