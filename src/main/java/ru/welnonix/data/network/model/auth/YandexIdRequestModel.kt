/*
 * Gson serializes this request body to send the Yandex ID token, device UUID and Firebase token.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName

data class YandexIdRequestModel(
    @SerializedName("ya_id_token")
    val token: String,

    @SerializedName("device_uuid")
    val deviceUUID: String,

    @SerializedName("firebase")
    val firebaseToken: String
)
