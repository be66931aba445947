/*
 * An analytics event that puts no parameters and is sent under the name below.
 */
package app.analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent

class DeliveryMinPriceScreenEvent : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        const val EVENT_NAME = "delivery_min_price_screen"
    }
}
