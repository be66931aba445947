/*
 * Builds the analytics event for a skip button click; the init block records the source's key
 * under the source parameter when the event is created.
 */
package analytics.upsale

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class SkipButtonClickEvent(
    source: EventSource,
) : AnalyticsEvent(EVENT_NAME) {
    init {
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "skip_button_click"
        const val KEY_SOURCE = "source"
    }
}
