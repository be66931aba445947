/*
 * Analytics event qr_scan_click that carries the key of the given EventSource as its source
 * parameter.
 */
package app.analytics.qr

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class QrScanClickEvent(private val source: EventSource) : AnalyticsEvent("qr_scan_click") {
    init {
        put("source", source.key)
    }

    private companion object
}
