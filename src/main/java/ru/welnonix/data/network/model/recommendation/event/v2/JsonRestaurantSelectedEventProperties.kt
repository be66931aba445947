/*
 * Payload for a restaurant-selected event, giving where the user came from and the user
 * properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

/**
 * source is sent under the come_from key.
 */
data class JsonRestaurantSelectedEventProperties(

    @SerializedName("come_from")
    val source: String,

    @SerializedName("user_properties")
    val userProperties: JsonUserProperties
): EventProperties
