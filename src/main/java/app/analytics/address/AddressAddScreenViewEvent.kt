/*
 * Address-add screen view analytics event; it sends the event name with no parameters.
 */
package app.analytics.address

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddressAddScreenViewEvent : AnalyticsEvent(Companion.EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "address_add_screen_view"
    }
}
