/*
 * Payload for a dish-removed-from-cart event, placed in the request's eventProperties; it carries
 * the removed dish's details, the cart left after the removal and the user properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem

/**
 * The Kotlin property names differ from the JSON keys, which all carry the removed_dish_ prefix
 * except the cart and user fields.
 */
data class JsonRemoveFromCartEventProperties(

    @SerializedName("removed_dish_code")
    val dishCode: Int?,

    @SerializedName("removed_dish_name")
    val dishName: String,

    @SerializedName("removed_dish_src")
    val source: String,

    @SerializedName("removed_dish_cart_adding_number")
    val addingNumber: Int,

    @SerializedName("removed_dish_quantity")
    val dishQuantity: Int,

    @SerializedName("cart_after_remove")
    val cartItems: List<JsonRecommendationsOrderItem>,

    @SerializedName("user_properties")
    val userProperties: JsonUserProperties,
): EventProperties
