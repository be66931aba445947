/*
 * Presenter that turns the rationale dialog's popup-open notice into an OpenPopupEvent and passes
 * it to the injected analytics logger; it keeps no state and sends no view commands.
 */
package ru.welnonix.feature.common.location

import app.analytics3.AnalyticsLogger
import moxy.InjectViewState
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.LoadingView
import analytics.screen.EventSource
import javax.inject.Inject

@InjectViewState
class BackgroundLocationRationalePresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
) : BasePresenter<LoadingView>() {
    private fun logOpenPopupEvent(source: EventSource, popupTitle: String) {
        val event = OpenPopupEvent(source, popupTitle)
        analytics.logOrder(event)
    }

    /**
     * The dialog calls this once its view is created, and it only forwards to the private logging
     * method.
     */
    fun trackPopupOpened(source: EventSource, popupTitle: String) {
        logOpenPopupEvent(source, popupTitle)
    }
}
