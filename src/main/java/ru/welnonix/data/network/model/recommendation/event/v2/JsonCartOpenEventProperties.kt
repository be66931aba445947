/*
 * Payload for opening the cart: the come_from source string, the current cart items and the shared
 * user properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem

/**
 * Unlike the add-to-cart payload, the item list here goes under the key cart rather than
 * cart_after_add.
 */
data class JsonCartOpenEventProperties(
    @SerializedName("come_from") val source: String,
    @SerializedName("cart") val cartItems: List<JsonRecommendationsOrderItem>,
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
