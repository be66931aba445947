/*
 * Payload for opening the spend-crowns screen, giving where the user came from and the user
 * properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

/**
 * Same shape as the restaurant-selected payload; source maps to come_from.
 */
data class JsonSpendCrownsScreenOpenEventProperties(

    @SerializedName("come_from")
    val source: String,

    @SerializedName("user_properties")
    val userProperties: JsonUserProperties
): EventProperties
