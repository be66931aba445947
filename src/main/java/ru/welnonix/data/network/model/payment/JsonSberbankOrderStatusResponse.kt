/*
 * Gson model of an order status response that adds the order number, amount, status codes,
 * merchant parameters and card binding data to the shared response fields. Gson builds instances
 * through the no-argument constructor, so the defaults set here survive parsing when a key is
 * missing. Non-null strings then stay empty rather than null.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

class JsonSberbankOrderStatusResponse : JsonSberbankCommonResponse() {
    @SerializedName("orderNumber")
    var orderNumber: String = ""

    /**
     * Stays 643 only when the currency key is absent; an explicit JSON null replaces it.
     */
    @SerializedName("currency")
    var currencyCode: Int? = 643

    /**
     * Reads -1 when actionCode is missing from the response.
     */
    @SerializedName("actionCode")
    var actionCode: Int = -1

    @SerializedName("actionCodeDescription")
    var actionCodeDescription: String = ""

    @SerializedName("orderStatus")
    var orderStatus: Int? = null

    @SerializedName("orderDescription")
    var orderDescription: String? = null

    @SerializedName("amount")
    var amount: Int = 0

    @SerializedName("date")
    var date: Long = 0

    @SerializedName("ip")
    var customerIpAddress: String = ""

    /**
     * Starts as an empty list, but an explicit JSON null makes it null.
     */
    @SerializedName("merchantOrderParams")
    var orderParams: MutableList<MerchantOrderParam>? = ArrayList()

    /**
     * Every parameter has a default, so each entry has a no-argument constructor for Gson.
     */
    data class MerchantOrderParam(
        @SerializedName("name")
        var name: String? = null,

        @SerializedName("value")
        var value: String? = null
    )

    @SerializedName("bindingInfo")
    var bindingInfo: JsonSberbankCardBindingResponse? = null
}
