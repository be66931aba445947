/*
 * Mutable payment request body that Gson writes using the annotated keys; callers create it empty
 * and assign fields before sending.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

class JsonOrderPaymentRequest {

    @SerializedName("amount")
    var amount: Long = 0

    @SerializedName("reference")
    var reference: String? = null

    @SerializedName("service_fee")
    var serviceFee: Int? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("bank_id")
    var bankId: String = ""
}
