/*
 * Models the JSON request body for a recommendation event with the same top-level snake_case
 * fields as the cart event. Its properties carry a list of recommendation categories instead of a
 * full recommendation response.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName

data class JsonDishRenderEventRequest(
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
     * data is the only nullable property here, so an event without a category list can still be
     * built, while userProperties and recsysUrl must always be supplied.
     */
    data class EventProperties(
        @SerializedName("data")
        val data: List<RecomendationCategory>?,
        @SerializedName("user_properties")
        val userProperties: JsonUserProperties,
        @SerializedName("recsys_url")
        val recsysUrl: String
    ) {
        /**
         * One recommendation category in the data list; the JSON key category_name fills name and
         * the key items fills dishCodes, a list of Long codes.
         */
        data class RecomendationCategory(
            @SerializedName("category_id")
            val categoryId: Long,
            @SerializedName("category_name")
            val name: String,
            @SerializedName("items")
            val dishCodes: List<Long>
        )
    }
}
