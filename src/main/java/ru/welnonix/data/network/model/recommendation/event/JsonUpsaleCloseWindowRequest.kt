/*
 * Describes the JSON body sent when an upsale window closes, using the same top-level session,
 * user, device and event fields as the session-start request; its event_properties object carries
 * the window number and what that window showed.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName

data class JsonUpsaleCloseWindowRequest(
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
    val eventProperties: EventProperties
) {
    /**
     * window_num and window_content sit inside event_properties, not at the request's top level.
     */
    data class EventProperties(
        @SerializedName("window_num")
        val windowNum: Int,
        @SerializedName("window_content")
        val windowContent: JsonUpsaleCloseWindowContent,
        @SerializedName("user_properties")
        val userProperties: JsonUserProperties
    ) {
        /**
         * Dish codes go out under the key items as a JSON number array, beside the category's id
         * and name.
         */
        data class JsonUpsaleCloseWindowContent(
            @SerializedName("category_id")
            val categoryId: Long,
            @SerializedName("category_name")
            val categoryName: String,
            @SerializedName("items")
            val dishCodes: List<Long>
        )
    }
}
