/*
 * Analytics event for deleting a card; it puts source?.key under the source parameter, which is
 * null when no source is given.
 */
package app.analytics.card

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class CardDeleteEvent(source: EventSource? = null) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(PARAM_SOURCE, source?.key)
    }

    private companion object {
        const val EVENT_NAME = "card_delete"
        const val PARAM_SOURCE = "source"
    }

}
