/*
 * Request body that sends channel items as a list under "subscribed_ext".
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

data class JsonUserSubscribeRequest(
    @SerializedName("subscribed_ext") val subscribeInfo: List<JsonUserSubscribeItem>,
)
