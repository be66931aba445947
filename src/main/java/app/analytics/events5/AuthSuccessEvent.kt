/*
 * Analytics event for a successful auth, recording the source, whether the user is new, and promo
 * code presence.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AuthSuccessEvent(src: String, isNewUser: Boolean, hasPromoCode: Boolean) : AnalyticsEvent("auth_success") {
    init {
        put("src", src)
        put("is_new_user", isNewUser)
        put("promocode", hasPromoCode)
    }

    private companion object
}
