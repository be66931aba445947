/*
 * Gson wrapper for a response whose dishes field holds coupon dishes and may be null.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName

class JsonCoupons {
    @SerializedName("dishes")
    var dishes: List<JsonCouponDish>? = null
}
