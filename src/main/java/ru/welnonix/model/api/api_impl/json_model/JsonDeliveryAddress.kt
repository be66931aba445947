/*
 * Gson-mapped saved delivery address with its text parts, coordinates, status, order count,
 * restaurant id, delivery type and logistics response. Text parts are kept raw and nullable in
 * private fields, and public getters expose them with null turned into an empty string, so callers
 * never handle null for those parts. Coordinates, id, order count and restaurant id stay nullable
 * as parsed.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonDeliveryAddress(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("city")
    private val cityRaw: String?,
    @SerializedName("flat")
    private val flatRaw: String?,
    @SerializedName("entrance")
    private val entranceRaw: String?,
    @SerializedName("floor")
    private val floorRaw: String?,
    @SerializedName("house")
    private val houseRaw: String?,
    @SerializedName("street")
    private val streetRaw: String?,
    @SerializedName("timetable")
    private val timetableRaw: String?,
    @SerializedName("latitude")
    val lat: Double?,
    @SerializedName("longitude")
    val lon: Double?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("total_orders")
    val _totalOrders: Int?,
    @SerializedName("restaurant_id")
    val restaurantId: Long?,
    @SerializedName("delivery_type")
    val _type: Int?,
    @SerializedName("logist_response_code")
    val logistResponseCode: String?,
    @SerializedName("logist_response_log ")
    val logistResponseLog: String?,
) {
    /**
     * Computed on each read rather than stored, so a missing city reads as an empty string.
     */
    val city get() = cityRaw.orEmpty()
    val flat get() = flatRaw.orEmpty()
    val entrance get() = entranceRaw.orEmpty()
    val floor get() = floorRaw.orEmpty()
    val house get() = houseRaw.orEmpty()
    /**
     * A missing delivery type reads as 0, so callers cannot tell an absent type from a real 0.
     */
    val type get() = _type ?: 0
    val street get() = streetRaw.orEmpty()
    val timetable get() = timetableRaw.orEmpty()
}
