/*
 * Gson model of a loyalty response that adds a list of services to the shared response fields.
 * Each service has a name and amount limits.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

class JsonSberbankLoyaltyResponse : JsonSberbankCommonResponse() {
    @SerializedName("loyaltyOperations")
    var loyaltyServices: MutableList<JsonLoyaltyServiceInfo> = ArrayList()

    class JsonLoyaltyServiceInfo {
        @SerializedName("serviceName")
        var serviceName: String? = null

        // The property names differ from the JSON keys: amount holds maxAmount and minPayment
        // holds minAmount.
        @SerializedName("maxAmount")
        var amount: Long? = null

        @SerializedName("minAmount")
        var minPayment: Int? = null

    }
}
