/*
 * Holds one recommendation reply that Gson parses from snake_case JSON keys, with the items array
 * read as a list of Long values named dishCodes.
 */
package ru.welnonix.data.network.model.recommendation.recommendation_system

import com.google.gson.annotations.SerializedName

data class JsonRecommendsResponse(
    @SerializedName(value = "user_id")
    val userId: Int?,

    @SerializedName(value = "host_name")
    val hostName: String?,

    @SerializedName(value = "session_id")
    val sessionId: String?,

    @SerializedName(value = "window_type")
    val windowType: String?,

    @SerializedName(value = "payload_type")
    val payloadType: String?,

    @SerializedName(value = "items")
    val dishCodes: List<Long>
)
