/*
 * Change-address click analytics event that records where the click came from as the source key.
 */
package app.analytics.address

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class ChangeAddressClickEvent(private val source: EventSource) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "change_address_click"
        private const val PARAM_SOURCE = "source"
    }

    init {
        put(PARAM_SOURCE, source.key)
    }
}
