/*
 * Gson-mapped error body with a nullable numeric code and message.
 */
package ru.welnonix.model.api.api_impl.json_model.base

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
        @SerializedName("code")
        var errorCode: Int?,
        @SerializedName("message")
        var errorMessage: String?
)
