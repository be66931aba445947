/*
 * Tracks a cart deletion using the event name alone, with no parameters.
 */
package analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CartDeleteEvent :
    AnalyticsEvent(eventName = "cart_delete") {

    private companion object
}
