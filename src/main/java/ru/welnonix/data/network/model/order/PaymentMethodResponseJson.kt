/*
 * Gson maps a payment method's type and service fee here; either stays null when absent.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponseJson(
    @SerializedName("type")
    val paymentType: String? = null,
    @SerializedName("service_fee")
    val paymentMethodServiceFee: Int? = null,
)
