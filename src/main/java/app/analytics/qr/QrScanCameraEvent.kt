/*
 * Analytics event named qr_scan_camera, sent with no extra parameters.
 */
package app.analytics.qr

import ru.welnonix.common.analytics.event.AnalyticsEvent

class QrScanCameraEvent : AnalyticsEvent("qr_scan_camera") {
    private companion object
}
