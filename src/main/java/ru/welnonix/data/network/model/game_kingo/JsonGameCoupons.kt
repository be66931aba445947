/*
 * Game coupon reply that carries two optional coupon variants plus shared texts; coupon picks the
 * variant matching the reported type.
 */
package ru.welnonix.data.network.model.game_kingo

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.CouponDish

class JsonGameCoupons(
        @SerializedName("bk")
        val bk: JsonGameCoupon? = null,
        @SerializedName("partner")
        val partner: JsonGameCoupon? = null,
        @SerializedName("type")
        val couponType: CouponDish.CouponType,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("rid")
        val rid: Int = 0,
        @SerializedName("termofuse")
        val termofuse: String? = null,
        @SerializedName("type_title")
        val typeTitle: String? = null
) {

    val coupon: JsonGameCoupon?
        get() {
            // PRIVATE yields bk, PARTNER yields partner, and any other type yields null, as does a
            // missing matching variant.
            return when (couponType) {
                CouponDish.CouponType.PRIVATE -> bk
                CouponDish.CouponType.PARTNER -> partner
                else -> null
            }
        }

}
