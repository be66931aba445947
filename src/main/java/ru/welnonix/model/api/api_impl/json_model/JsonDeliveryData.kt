/*
 * Gson-mapped data for one delivery: address parts, comment, coordinates, creation date as a
 * string, delivery time window in minutes and courier phone. Address parts and the courier phone
 * are kept raw in private nullable fields and read through getters that return an empty string for
 * null. The id is private with no getter, and the time bounds stay nullable.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonDeliveryData(
    @SerializedName("id")
    private val id: Long?,
    @SerializedName("city")
    private val cityRaw: String?,
    @SerializedName("street")
    private val streetRaw: String?,
    @SerializedName("house")
    private val houseRaw: String?,
    @SerializedName("flat")
    private val flatRaw: String?,
    @SerializedName("entrance")
    private val entranceRaw: String?,
    @SerializedName("floor")
    private val floorRaw: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("latitude")
    val lat: Double?,
    @SerializedName("longitude")
    val lon: Double?,
    @SerializedName("dateCreated")
    val dateCreated: String?,
    @SerializedName("min_delivery_time")
    val minDeliveryTimeMins: Int?,
    @SerializedName("max_delivery_time")
    val maxDeliveryTimeMins: Int?,
    @SerializedName("courier_phone")
    private val courierPhoneRaw: String?,
) {
    /**
     * Each getter runs orEmpty on every access, so a missing courier phone reads as an empty
     * string, not null.
     */
    val city get() = cityRaw.orEmpty()
    val courierPhone get() = courierPhoneRaw.orEmpty()
    val street get() = streetRaw.orEmpty()
    val house get() = houseRaw.orEmpty()
    val flat get() = flatRaw.orEmpty()
    val entrance get() = entranceRaw.orEmpty()
    val floor get() = floorRaw.orEmpty()
}
