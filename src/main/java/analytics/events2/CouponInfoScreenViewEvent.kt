/*
 * Builds the coupon_info_screen_view analytics event and puts the coupon name, price and code as
 * parameters once, at construction.
 */
package analytics.events2

import analytics.appsflyer.centsToAmount
import ru.welnonix.common.analytics.event.AnalyticsEvent

class CouponInfoScreenViewEvent(
    private val couponName: String?,
    private val price: Long?,
    private val couponCode: Int?
) : AnalyticsEvent(EVENT) {
    private companion object {
        private const val EVENT = "coupon_info_screen_view"
    }

    init {
        put("coupon_name", couponName)
        // price is nullable and centsToAmount is called without a safe call, so the extension is
        // declared on Long? and receives null as it is.
        put("price", price.centsToAmount())
        put("coupon_code", couponCode)
    }
}
