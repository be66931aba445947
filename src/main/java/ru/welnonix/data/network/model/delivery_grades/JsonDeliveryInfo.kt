/*
 * Delivery section of the grades reply, with every field nullable; DeliveryGradesResponse turns
 * missing times and amount into 0 and missing options into no grades.
 */
package ru.welnonix.data.network.model.delivery_grades

import com.google.gson.annotations.SerializedName

data class JsonDeliveryInfo(
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("delivery_type") val deliveryType: Int? = null,
    @SerializedName("min_time") val minTime: Int? = null,
    @SerializedName("max_time") val maxTime: Int? = null,
    @SerializedName("minimal_order_price") val minimalOrderPrice: Int? = null,
    @SerializedName("options") val options: List<JsonDeliveryOption>? = null,
)
