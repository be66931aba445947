/*
 * Gson model for a delivery block, with its option list, minimal order price, minimum and maximum
 * time and amount. Every field is nullable and stays null when its key is absent.
 */
package ru.welnonix.refactor.json.common

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class DeliveryJson {

    @SerializedName("options")
    var options: List<DeliveryOptionJson>? = null

    @SerializedName("minimal_order_price")
    @JvmField
    var minOrderPrice: Long? = null

    @SerializedName("min_time")
    var minTime: Long? = null

    @SerializedName("max_time")
    var maxTime: Long? = null

    @SerializedName("amount")
    var amount: Long? = null
}
