/*
 * Request body for an order payment: amount defaults to 0, and the other three fields stay null
 * unless set.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonOrderPaymentRequest {
    @SerializedName("amount")
    var amount: Long = 0
    @SerializedName("amount_change")
    var amountChange: Int? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("reference")
    var reference: String? = null
}
