/*
 * Describes a Gson-serialized event body, with JSON keys set by SerializedName, that nests a
 * recommendation response under event_properties.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsDishResponse

/**
 * Null userId or restaurantId is dropped from the JSON under Gson's default settings; the other
 * fields are non-null.
 */
data class JsonDishResponseEventRequest(
    @SerializedName("event_type") val eventType: String,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("restaurant_id") val restaurantId: Long?,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("device") val device: String,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("event_value") val eventValue: String,
    @SerializedName("event_properties") val eventProperties: EventProperties,
) {

    /**
     * Serialized as event_properties; api_data embeds the full JsonRecommendsDishResponse.
     */
    data class EventProperties(
        @SerializedName("user_properties") val userProperties: JsonUserProperties,
        @SerializedName("recsys_url") val recsysUrl: String,
        @SerializedName("api_data") val apiData: JsonRecommendsDishResponse
    )
}
