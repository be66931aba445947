/*
 * Describes a cart-clearing event for Gson, pairing the removed quantity with the cart items as
 * they stood before clearing, plus the user properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem

/**
 * The Kotlin names differ from the JSON keys: cartQuantity maps to removed_dish_quantity and
 * cartItems maps to cart_before_clean.
 */
data class JsonClearCartEventProperties(
    @SerializedName("removed_dish_quantity") val cartQuantity: Int,
    @SerializedName("cart_before_clean") val cartItems: List<JsonRecommendationsOrderItem>,
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
