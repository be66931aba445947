/*
 * Click analytics event for the address-unavailable popup that records the reason text and the
 * pressed button's name.
 */
package app.analytics.address

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddressUnavailablePopupClickEvent(reason: String, buttonName: String) : AnalyticsEvent(EVENT_NAME) {
    private companion object{
        private const val EVENT_NAME = "address_unavailable_popup_click"
        private const val PARAM_REASON = "reason_text"
        private const val PARAM_BUTTON_NAME = "button_name"
    }

    init {
        put(PARAM_REASON, reason)
        put(PARAM_BUTTON_NAME, buttonName)
    }
}
