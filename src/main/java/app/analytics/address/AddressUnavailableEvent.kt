/*
 * Address unavailable analytics event that records the address id, coordinates, reason text and
 * source key. The constructor parameters are not kept as properties; they are only written into
 * the event at construction.
 */
package app.analytics.address

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddressUnavailableEvent(
    source: EventSource,
    addressId: Long?,
    lat: Double?,
    lon: Double?,
    reason: String
) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "address_unavailable"
        private const val PARAM_ADDRESS_ID = "address_id"
        private const val PARAM_SOURCE = "source"
        private const val PARAM_LAT = "lat"
        private const val PARAM_LON = "lon"
        private const val PARAM_REASON = "reason_text"
    }

    init {
        // Id and coordinates are nullable and are passed to put as they are.
        put(PARAM_ADDRESS_ID, addressId)
        put(PARAM_SOURCE, source.key)
        put(PARAM_LAT, lat)
        put(PARAM_LON, lon)
        put(PARAM_REASON, reason)
    }
}
