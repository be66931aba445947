package ru.welnonix.data.network.model.guest_happiness

import com.google.gson.annotations.SerializedName

/**
 * Answer to a sent or updated feedback form. Response stays null when the body omits it.
 */
data class SubmitFeedbackResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("response") val response: String? = null
)
