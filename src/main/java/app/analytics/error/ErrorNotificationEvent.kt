/*
 * Builds an "error_notification" analytics event carrying the error text and the key of the
 * source.
 */
package app.analytics.error

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class ErrorNotificationEvent(
    text: String,
    source: EventSource
) : AnalyticsEvent("error_notification") {

    init {
        put("error_text", text)
        put("source", source.key)
    }

    private companion object
}
