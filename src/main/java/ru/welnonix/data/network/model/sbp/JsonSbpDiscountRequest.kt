/*
 * Request body that Gson serializes to send a dish cost under dish_cost.
 */
package ru.welnonix.data.network.model.sbp

import com.google.gson.annotations.SerializedName

data class JsonSbpDiscountRequest(
    @SerializedName("dish_cost")
    val dishCost: Long
)
