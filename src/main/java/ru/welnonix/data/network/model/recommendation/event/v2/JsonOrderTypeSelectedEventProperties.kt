/*
 * Holds only the user properties for an order-type-selected event, under the user_properties JSON
 * key.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

data class JsonOrderTypeSelectedEventProperties(
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
