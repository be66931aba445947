/*
 * Models the JSON request body for a recommendation event that carries a recommendation response.
 * Gson writes each property under the snake_case key given in its SerializedName. The nested
 * EventProperties object embeds that recommendation response together with user properties and the
 * recsys URL.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsResponse

data class JsonCartResponseEventRequest(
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
    val eventProperties: EventProperties
) {
    /**
     * Serialized under event_properties. apiData nests a whole JsonRecommendsResponse, so this
     * part of the payload takes its shape from that class.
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
