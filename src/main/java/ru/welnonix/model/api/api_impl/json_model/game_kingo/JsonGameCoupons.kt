/*
 * Holds a game award as received: two candidate coupons plus shared descriptive fields, with
 * couponType deciding which coupon applies.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.CouponDish

class JsonGameCoupons(
    @SerializedName("bk") private val bk: JsonGameCoupon? = null,
    @SerializedName("partner") private val partner: JsonGameCoupon? = null,
    @SerializedName("type") val couponType: CouponDish.CouponType,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("rid") val rid: Int = 0,
    @SerializedName("termofuse") val termofuse: String? = null,
    @SerializedName("type_title") val typeTitle: String? = null
) {

    /**
     * Picks the coupon on each read: PRIVATE gives the "bk" entry, PARTNER the "partner" entry,
     * and any other type gives null even if both were sent.
     */
    val coupon: JsonGameCoupon?
        get() = when (couponType) {
            CouponDish.CouponType.PRIVATE -> bk
            CouponDish.CouponType.PARTNER -> partner
            else -> null
        }

}
