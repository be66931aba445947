/*
 * One subscription entry: whether the user is subscribed through a given point of contact.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

data class JsonTypeSubscription(
    @SerializedName("isSubscribed")
    val isSubscribed: Boolean,
    @SerializedName("pointOfContact")
    val pointOfContact: String,
)
