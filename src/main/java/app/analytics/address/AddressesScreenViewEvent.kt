/*
 * Records the source key and the number of addresses. Both have defaults, so a bare instance sends
 * the EMPTY source key and a null count.
 */
package app.analytics.address

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * Событие открытия списка адресов.
 */
data class AddressesScreenViewEvent(
    private var source: EventSource = EventSource.EMPTY,
    private var count: Int? = null
) : AnalyticsEvent(Companion.EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "addresses_screen_view"
        private const val SOURCE = "source"
        private const val ADDRESS_COUNT = "addresses_count"
    }

    init {
        put(SOURCE, source.key)
        put(ADDRESS_COUNT, count)
    }
}
