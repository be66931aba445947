/*
 * Logs an analytics event when the clear-cart popup opens. On the first view attach it fetches the
 * localized popup title and sends it as an OpenPopupEvent from the first cart step.
 */
package ru.welnonix.feature.cart.my_order

import app.analytics3.AnalyticsLogger
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.LoadingView
import analytics.screen.EventSource
import javax.inject.Inject

class ClearCartPopupPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val resourceManager: StringResources
) : BasePresenter<LoadingView>() {

    private fun logOpenPopupEvent(popupTitle: String) {
        val contentEvent = OpenPopupEvent(EventSource.CART_STEP_1, popupTitle)
        analytics.logEvent(contentEvent)
    }

    /**
     * Runs once for the presenter rather than on every reattach, so the popup opening is logged a
     * single time.
     */
    override fun onFirstViewAttach() {
        val popupTitle = resourceManager.getString(R.string.my_order_clean_cart_title)
        logOpenPopupEvent(popupTitle)
    }
}
