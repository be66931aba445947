/*
 * Pairs a pointOfContact value with its subscription flag, using the same JSON key names.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

data class JsonUserSubscribeItem(
    @SerializedName("pointOfContact")
    val pointOfContact: String,
    @SerializedName("isSubscribed")
    val isSubscribed: Boolean
)
