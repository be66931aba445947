/*
 * Analytics event named referral_promocode_click; it adds no parameters of its own.
 */
package app.analytics.events6

import ru.welnonix.common.analytics.event.AnalyticsEvent

class ReferralPromocodeClickEvent : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "referral_promocode_click"
    }
}
