/*
 * Defines the analytics event sent when the orevo popup is viewed.
 */
package analytics.events3

import ru.welnonix.common.analytics.event.AnalyticsEvent

class PopupViewEvent : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        private const val EVENT_NAME = "orevo_popup_view"
    }
}
