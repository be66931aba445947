/*
 * Gson model for one delivery option. Because value has no SerializedName, it is read from the key
 * "value".
 */
package ru.welnonix.refactor.json.common

import com.google.gson.annotations.SerializedName

class DeliveryOptionJson {

    @SerializedName("minimal_order_price")
    var minimalOrderPrice: Long? = null

    var value: Long? = null
}
