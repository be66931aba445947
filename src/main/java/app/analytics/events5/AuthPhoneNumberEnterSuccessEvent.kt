/*
 * Analytics event for a successful phone number entry, recording whether a promo code was used.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

data class AuthPhoneNumberEnterSuccessEvent(
    val hasPromoCode: Boolean
) : AnalyticsEvent("auth_phone_number_enter_success") {

    init {
        put("promocode", hasPromoCode)
    }

    private companion object
}
