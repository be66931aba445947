/*
 * Address deletion analytics event; the constructor writes the given source's key under the source
 * parameter as soon as the object is built.
 */
package app.analytics.address

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddressDeleteEvent(
    private val source: EventSource
) : AnalyticsEvent(Companion.EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "address_delete"
        const val PARAM_SOURCE = "source"
    }

    init {
        put(PARAM_SOURCE, source.key)
    }
}
