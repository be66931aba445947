/*
 * Builds the coupon_number_enter_success analytics event, whose only parameter is the entered
 * coupon number.
 */
package analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CouponNumberEnterSuccessEvent(private val couponNumber: Int) : AnalyticsEvent(EVENT) {
    private companion object {
        private const val EVENT = "coupon_number_enter_success"
    }

    init {
        put("coupon_number", couponNumber)
    }
}
