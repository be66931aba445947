/*
 * Gson body of identifiers sent inside ChatUrlRequest under its requestBody key.
 */
package ru.welnonix.data.network.model.chat

import com.google.gson.annotations.SerializedName

/**
 * Every id is a non-null String, and userParams is a plain String, so Gson writes it as a quoted
 * value rather than a nested object.
 */
data class RequestBodyObj(
    @SerializedName("entityId")
    val entityId: String,
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("platformId")
    val platformId: String,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userParams")
    val userParamsJsonString: String?
)
