package ru.welnonix.data.network.model.guest_happiness

import com.google.gson.annotations.SerializedName

/**
 * The payload wrapper of the first-order check. Response stays null when the body omits it.
 */
data class FirstOrderResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("response") val response: FirstOrderObj? = null
)
