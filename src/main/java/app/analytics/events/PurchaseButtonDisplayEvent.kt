/*
 * An analytics event that adds no parameters and is sent under the name below.
 */
package app.analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent

class PurchaseButtonDisplayEvent : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        const val EVENT_NAME = "purchase_button_display"
    }
}
