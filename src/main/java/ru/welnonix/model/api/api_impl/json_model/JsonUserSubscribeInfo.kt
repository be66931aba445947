/*
 * Per-channel subscription flags from the user's "subscribed_ext" object; any channel may be null.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

data class JsonUserSubscribeInfo(
    val email: Boolean?,
    @SerializedName("mobile_push") val mobilePush: Boolean?,
    val sms: Boolean?,
    val viber: Boolean?,
    @SerializedName("web_push") val webPush: Boolean?
)
