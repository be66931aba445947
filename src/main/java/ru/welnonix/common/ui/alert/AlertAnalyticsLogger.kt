/*
 * Logs an analytics error-notification event each time an alert is shown, sending the alert text
 * as a plain string together with the screen it came from.
 */
package ru.welnonix.common.ui.alert

import analytics.screen.EventSource
import analytics.screen.getScreenEvent
import app.analytics.error.ErrorNotificationEvent
import app.analytics3.AnalyticsLogger
import javax.inject.Inject

class AlertAnalyticsLogger @Inject constructor(
    val analyticsCommander: AnalyticsLogger,
) {

    fun sendShowAlertEvent(message: CharSequence, sourceScreenName: String?) {
        val sourceFromSingleEvent =
            analyticsCommander.buildCartEvent(ErrorNotificationEvent::class, true).takeIf {
                it != EventSource.EMPTY
            }
        // The source is chosen in order: a non-EMPTY result from buildCartEvent wins, otherwise
        // the screen name is mapped through getScreenEvent, and OTHER is the fallback.
        val source: EventSource = sourceFromSingleEvent ?: sourceScreenName
            ?.let { screenName ->
                screenName.getScreenEvent()
            } ?: EventSource.OTHER

        analyticsCommander.logEvent(
            ErrorNotificationEvent(
                message.toString(),
                source,
            )
        )
    }
}
