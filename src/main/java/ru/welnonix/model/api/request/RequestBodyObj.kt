/*
 * Identifiers for the chat link request, written by Gson under their annotated keys.
 */
package ru.welnonix.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * userParams is JSON text sent as a string and may be null.
 */
data class RequestBodyObj (
        @SerializedName("entityId") val entityId: String,
        @SerializedName("accountId") val accountId: String,
        @SerializedName("platformId") val platformId: String,
        @SerializedName("channelId") val channelId: String,
        @SerializedName("userId") val userId: String,
        @SerializedName("userParams") val userParamsJsonString: String?
)
