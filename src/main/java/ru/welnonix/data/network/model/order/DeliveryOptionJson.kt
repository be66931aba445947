/*
 * Gson model of one delivery option: an order-price threshold with its delivery value and
 * discounted value.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

class DeliveryOptionJson {

    @SerializedName(value = "minimal_order_price")
    var minimalOrderPrice: Long? = null

    @SerializedName(value = "value")
    var value: Long? = null

    @SerializedName(value = "value_discount")
    var valueWithDiscount: Long? = null
}
