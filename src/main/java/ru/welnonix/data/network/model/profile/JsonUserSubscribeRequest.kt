/*
 * Request body that sends the subscription entries under the subscribed_ext key.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

data class JsonUserSubscribeRequest(
    @SerializedName("subscribed_ext")
    val subscribeInfo: List<JsonUserSubscribeItem>
)
