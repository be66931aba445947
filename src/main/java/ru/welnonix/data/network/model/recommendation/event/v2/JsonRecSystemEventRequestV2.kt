/*
 * Gson-serializable envelope for a version-two recommendation event, with the event-specific
 * payload in eventProperties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, a null userId or restaurantId is left out of the JSON, and
 * eventProperties is written using the fields of its runtime class.
 */
data class JsonRecSystemEventRequestV2(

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

    @SerializedName("event_type")
    val eventType: String,

    @SerializedName("event_value")
    val eventValue: String,

    @SerializedName("event_properties")
    val eventProperties: EventProperties
)
