/*
 * Analytics event for a marathon task click that records the task text and the key of the event
 * source as its two parameters.
 */
package app.analytics.events3

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class MarathonTaskClickEvent(
    text: String,
    source: EventSource,
): AnalyticsEvent(NAME) {
    private companion object {
        const val NAME = "marathon_task_click"
    }

    init {
        put("text", text)
        put("source", source.key)
    }
}
