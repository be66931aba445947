/*
 * Analytics event named "coupon_search" that carries the searched code under the "code" key.
 */
package ru.welnonix.model.analytics.analytics_impl

import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent

class AnalyticsCouponSearchEvent(
    val code: String
) : AnalyticsEvent("coupon_search") {
    init {
        put("code", code)
        val s = "coupon_search for code: $code"
    }
}
