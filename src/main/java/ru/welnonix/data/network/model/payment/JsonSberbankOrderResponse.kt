/*
 * Gson-mapped order reply with the order id and payment form URL, each null when absent.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

data class JsonSberbankOrderResponse constructor(
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("formUrl") val formUrl: String? = null
)
