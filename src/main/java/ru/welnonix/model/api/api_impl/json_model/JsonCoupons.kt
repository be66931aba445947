/*
 * Gson wrapper whose "dishes" key holds the coupon list; the list stays null if the key is absent.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonCoupons {
    @SerializedName("dishes")
    var dishes: List<JsonCouponDish>? = null
}
