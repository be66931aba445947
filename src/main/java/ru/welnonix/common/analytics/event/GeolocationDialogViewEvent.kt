/*
 * Records that the geolocation dialog was shown. @JvmOverloads lets Java callers leave out the
 * source, which then goes to put as null.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

class GeolocationDialogViewEvent @JvmOverloads constructor(
    private val source: EventSource? = null
) : AnalyticsEvent("geolocation_dialog_view") {
    init {
        put("source", source?.key)
    }
}
