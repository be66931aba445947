/*
 * Holds the main order's coordinates plus an optional list for other orders.
 */
package ru.welnonix.data.network.model.courier

import com.google.gson.annotations.SerializedName

data class JsonLocations(
    @SerializedName("main_order") val mainOrder: JsonCoordinates,
    @SerializedName("other_orders") val otherOrders: List<JsonCoordinates>?,
)
