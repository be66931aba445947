/*
 * Gson request body that carries a nullable push token under the key "push_token".
 */
package ru.welnonix.data.network.model.user

import com.google.gson.annotations.SerializedName

data class JsonPushTokenRequest(
    @SerializedName("push_token")
    val pushToken: String?,
)
