/*
 * Request body for a cart-render event, serialized by Gson under the snake_case keys in its
 * annotations. The nested properties carry dish codes, user properties and a recsys_url string.
 * The top-level fields other than userId and restaurantId are non-nullable.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName

data class JsonCartRenderEventRequest(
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
     * dishCodes is written under the JSON key "data", so renaming the Kotlin property leaves the
     * payload unchanged. Only editing the annotation changes it.
     */
    data class EventProperties(
        @SerializedName("data")
        val dishCodes: List<Long>?,

        @SerializedName("user_properties")
        val userProperties: JsonUserProperties,

        @SerializedName("recsys_url")
        val recsysUrl: String
    )
}
