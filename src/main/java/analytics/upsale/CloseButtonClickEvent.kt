/*
 * Builds the analytics event for a close button click and records the key of the screen source
 * that raised it.
 */
package analytics.upsale

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class CloseButtonClickEvent(
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {
    init {
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "close_button_click"
        const val KEY_SOURCE = "source"
    }
}
