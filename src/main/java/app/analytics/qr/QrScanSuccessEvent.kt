/*
 * Analytics event named qr_scan_success, carrying no parameters of its own.
 */
package app.analytics.qr

import ru.welnonix.common.analytics.event.AnalyticsEvent

class QrScanSuccessEvent : AnalyticsEvent("qr_scan_success") {
    private companion object
}
