/*
 * View analytics event for the address-unavailable popup; it carries only the reason text, under
 * the same reason_text key that the click event uses.
 */
package app.analytics.address

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddressUnavailablePopupViewEvent(reason: String) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "address_unavailable_popup_view"
        private const val PARAM_REASON = "reason_text"
    }

    init {
        put(PARAM_REASON, reason)
    }
}
