/*
 * Describes the JSON body of a session-start recommendation event: Gson writes each property under
 * the snake_case key in its SerializedName annotation, and EventProperties becomes the nested
 * event_properties object.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem

data class JsonStartSessionEventRequest(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("device")
    val device: String,
    @SerializedName("restaurant_id")
    val restaurantId: Long?,
    @SerializedName("order_type")
    val orderType: String,
    @SerializedName("event_type")
    val eventType: String,
    @SerializedName("event_value")
    val eventValue: String,
    @SerializedName("event_properties")
    val eventProperties: EventProperties,
) {
    /**
     * Cart contents go out under the key items, not cartItems, next to user_properties.
     */
    data class EventProperties(
        @SerializedName("items")
        val cartItems: List<JsonRecommendationsOrderItem>,
        @SerializedName("user_properties")
        val userProperties: JsonUserProperties,
    )
}
