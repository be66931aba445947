/*
 * Gson model pairing one coupon dish with its price in coronas, which defaults to 0.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName

class JsonKingClubCoupon {
    @SerializedName("coronas_price")
    var coronasPrice: Long = 0

    @SerializedName("dish")
    var dish: JsonCouponDish? = null
}
