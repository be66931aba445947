/*
 * Gson model for a basket event whose fields map to snake_case JSON keys through @SerializedName.
 * User and restaurant ids may be null, and the rest are required.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsResponse

data class JsonBasketResponseEventRequest(
    @SerializedName("event_type")
    val eventType: String,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("restaurant_id")
    val restaurantId: Long?,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("device")
    val device: String,
    @SerializedName("order_type")
    val orderType: String,
    @SerializedName("event_value")
    val eventValue: String,
    @SerializedName("event_properties")
    val eventProperties: EventProperties,
) {
    /**
     * Nested under "event_properties", it carries user properties, a recsys URL string and a full
     * JsonRecommendsResponse.
     */
    data class EventProperties(
        @SerializedName("user_properties")
        val userProperties: JsonUserProperties,
        @SerializedName("recsys_url")
        val recsysUrl: String,
        @SerializedName("api_data")
        val apiData: JsonRecommendsResponse
    )
}
