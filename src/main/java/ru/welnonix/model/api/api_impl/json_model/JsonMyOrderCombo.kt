/*
 * Describes a combo inside an order with its code, price, count and dishes. These fields are added
 * on top of the inherited combo fields.
 */
package ru.welnonix.model.api.api_impl.json_model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class JsonMyOrderCombo : JsonComboInDish() {
    @SerializedName("code")
    var code: String? = null
    @SerializedName("price")
    var price: Long? = null
    @SerializedName("rel_dish_id")
    var parentDishId: Long? = null
    @SerializedName("count")
    var count: Int = 0
    @SerializedName("dishes")
    var goods: List<JsonMyOrderComboItem>? = null

    /**
     * True when code is null or empty, so any non-blank code marks the combo as not a coupon.
     */
    val isCoupon: Boolean
        get() = TextUtils.isEmpty(code)

    override fun toString(): String {
        return "JsonMyOrderCombo{" +
                "price=" + price +
                ", count=" + count +
                super.toString() +
                '}'.toString()
    }
}
