/*
 * Analytics event for a failed auth, carrying the source, whether a promo code was given, and the
 * error text.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AuthErrorEvent(src: String, hasPromoCode: Boolean, errorText: String) : AnalyticsEvent("auth_error") {
    init {
        put("src", src)
        put("promocode", hasPromoCode)
        put("error_text", errorText)
    }

    private companion object
}
