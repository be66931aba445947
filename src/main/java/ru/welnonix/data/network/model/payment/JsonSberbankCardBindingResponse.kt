package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

/**
 * The card binding Sberbank made while paying the order; absent when the card was not bound.
 */
class JsonSberbankCardBindingResponse {

    @SerializedName("clientId")
    var clientId: String? = null

    @SerializedName("bindingId")
    var bindingId: String? = null
}
