/*
 * Holds only the user properties for a delivery-type-selected event, with no field for the chosen
 * type.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

data class JsonDeliveryTypeSelectedEventProperties(
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
