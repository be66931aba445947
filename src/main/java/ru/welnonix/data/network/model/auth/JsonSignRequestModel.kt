/*
 * Gson-serialized sign-in body with the phone, an optional invite and device id, a hash and the
 * push state.
 */
package ru.welnonix.data.network.model.auth

import com.google.gson.annotations.SerializedName

data class JsonSignRequestModel constructor(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("invite")
    val invite: String?,
    @SerializedName("hash")
    val hash: String,
    @SerializedName("firebase")
    val pushToken: String,
    @SerializedName("device_uuid")
    val deviceUuid: String?,
    @SerializedName("is_push_allowed")
    val isPushAllowed: Boolean
)
