/*
 * Analytics event qr_scan_error that stores the given text under the error_text parameter.
 */
package app.analytics.qr

import ru.welnonix.common.analytics.event.AnalyticsEvent

class QrScanErrorEvent(errorText: String) : AnalyticsEvent("qr_scan_error") {
    init {
        put("error_text", errorText)
    }

    private companion object
}
