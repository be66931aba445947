/*
 * One channel name and its subscribed flag, sent under camelCase keys.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

data class JsonUserSubscribeItem(
    @SerializedName("pointOfContact") val pointOfContact: String,
    @SerializedName("isSubscribed") val isSubscribed: Boolean,
)
