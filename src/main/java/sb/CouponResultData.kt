package sb

import java.io.Serializable

/**
 * What the coupon screen hands back when it closes on an unavailable coupon: the coupon's name,
 * for the message.
 */
data class CouponResultData(val name: String?) : Serializable
