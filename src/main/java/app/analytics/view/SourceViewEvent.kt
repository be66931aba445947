package app.analytics.view

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A screen was shown; [source] names the screen.
 */
class SourceViewEvent(source: EventSource) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "screen_view"
        const val KEY_SOURCE = "source"
    }
}
