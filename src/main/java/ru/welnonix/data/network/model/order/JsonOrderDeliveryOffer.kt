/*
 * Gson model for one delivery offer on an order, with keys bound by the annotations. All
 * constructor parameters default to null, so a key missing from the JSON leaves its property null.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.common.JsonImage

/**
 * The last three property names differ from their JSON keys (min_sum, min_sum_limit,
 * min_sum_calculation), so match on the key.
 */
data class JsonOrderDeliveryOffer(
    @SerializedName("offer_type")
    val offerType: String? = null,

    @SerializedName("applied")
    val applied: Boolean? = null,

    @SerializedName("available")
    val available: Boolean? = null,

    @SerializedName("image")
    val image: JsonImage? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("code")
    val code: Long? = null,

    @SerializedName("dish_id")
    val dishId: Long? = null,

    @SerializedName("min_sum")
    val minOrderSum: Long? = null,

    @SerializedName("min_sum_limit")
    val isMinSumLimitReached: Boolean? = null,

    @SerializedName("min_sum_calculation")
    val remainingOrderSum: Long? = null
)
