/*
 * Gson model of an order's delivery prices, time bounds, options and service fee, with every field
 * nullable so that absent keys stay null.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

data class DeliveryJson(
    @SerializedName(value = "amount")
    var amount: Long? = null,

    @SerializedName(value = "amount_discount")
    var amountWithDiscount: Long? = null,

    @SerializedName("delta_next_order_price")
    var amountForNextGrade: Long? = null,

    @SerializedName(value = "min_time")
    var minTime: Long? = null,

    @SerializedName(value = "max_time")
    var maxTime: Long? = null,

    @SerializedName(value = "minimal_order_price")
    @JvmField
    var minOrderPrice: Long? = null,

    @SerializedName(value = "options")
    var options: List<DeliveryOptionJson> ? = null,

    @SerializedName(value = "service_fee")
    var serviceFee: Long? = null,

    @SerializedName(value = "logist")
    val logist: Int? = null,
)
