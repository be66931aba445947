/*
 * Address selection analytics event that records the given source's key as its single parameter.
 */
package app.analytics.address

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddressSelectEvent(
    private val source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "address_select"
        const val PARAM_SOURCE = "source"
    }

    init {
        put(PARAM_SOURCE, source.key)
    }
}
