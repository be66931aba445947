/*
 * Geolocation error analytics event that carries the error type's value and, when present, the
 * source key.
 */
package app.analytics.address

import analytics.screen.EventSource
import app.status.AddressErrorType
import ru.welnonix.common.analytics.event.AnalyticsEvent

data class AddressGeolocationErrorEvent(
    private val errorType: AddressErrorType,
    private val source: EventSource?
) : AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "address_geolocation_error"
    }

    init {
        put("error_type", errorType.value)
        // The source is optional, so a null source passes a null key to put.
        put("source", source?.key)
    }
}
