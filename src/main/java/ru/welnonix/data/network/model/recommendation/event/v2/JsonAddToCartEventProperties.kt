/*
 * Payload for an add-to-cart event: the added dish, where it was added from, its adding number and
 * quantity, the whole cart after the addition, and the shared user properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem

/**
 * Only dishCode is nullable here; cartItems holds the cart state after the add and is sent under
 * cart_after_add.
 */
data class JsonAddToCartEventProperties(
    @SerializedName("added_dish_code") val dishCode: Int?,
    @SerializedName("added_dish_name") val dishName: String,
    @SerializedName("added_dish_src") val source: String,
    @SerializedName("added_dish_cart_adding_number") val addingNumber: Int,
    @SerializedName("added_dish_quantity") val dishQuantity: Int,
    @SerializedName("cart_after_add") val cartItems: List<JsonRecommendationsOrderItem>,
    @SerializedName("user_properties") val userProperties: JsonUserProperties
): EventProperties
