/*
 * Records a map geolocation error, sending the value of the courier error type.
 */
package ru.welnonix.common.analytics.event

import app.status.CourierErrorType

class MapGeolocationErrorEvent(errorType: CourierErrorType) :
    AnalyticsEvent("map_geolocation_error") {
    init {
        put("error_type", errorType.value)
    }
}
