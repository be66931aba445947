/*
 * Describes a Gson-serialized event body that shares its top-level keys with
 * JsonDishResponseEventRequest but nests a recommendations request instead of a response.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsRequest

/**
 * Null userId or restaurantId is dropped from the JSON under Gson's default settings.
 */
data class JsonRequestEventRequest(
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
     * data is nullable, so the data key is omitted when no request is attached.
     */
    data class EventProperties(
        @SerializedName("data") val data: JsonRecommendationsRequest?,
        @SerializedName("user_properties") val userProperties: JsonUserProperties,
        @SerializedName("recsys_url") val recsysUrl: String
    )

}
