/*
 * Outer reply envelope with a status, a numeric code and the nested forms; it has no transform of
 * its own.
 */
package ru.welnonix.data.network.model.guest_happiness.dish

import com.google.gson.annotations.SerializedName

data class FeedbackDishResponse(
    @SerializedName("status") val status: String? = null,
        @SerializedName("code") val code: Int? = null,
        @SerializedName("response") val response: FeedbackDishFormsResponse? = null
)
