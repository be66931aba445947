/*
 * Builds an analytics event with a fixed name. At construction it adds one parameter, the given
 * source's key, under a fixed source field.
 */
package app.webview

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class WebViewScreenViewEvent(
    source: EventSource,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(EVENT_KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "webview_screen_view"
        const val EVENT_KEY_SOURCE = "source"
    }
}
