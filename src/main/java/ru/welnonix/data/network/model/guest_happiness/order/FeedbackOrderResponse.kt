/*
 * Gson envelope for a reply: a status, a code and the order form payload, each null when absent.
 */
package ru.welnonix.data.network.model.guest_happiness.order

import com.google.gson.annotations.SerializedName

data class FeedbackOrderResponse (
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("response")val response: FeedbackOrderFormsResponse? = null
)
