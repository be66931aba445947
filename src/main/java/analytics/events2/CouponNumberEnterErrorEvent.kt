/*
 * Builds the coupon_number_enter_error analytics event from the entered coupon number and the
 * error text, which may be null.
 */
package analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CouponNumberEnterErrorEvent(private val couponNumber: Int, private val errorText: String?) : AnalyticsEvent(EVENT) {
    private companion object {
        private const val EVENT = "coupon_number_enter_error"
    }

    init {
        put("coupon_number", couponNumber)
        put("error_text", errorText)
    }
}
