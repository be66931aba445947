/*
 * Gson model of a delivery's address, coordinates, creation time, delivery time window in minutes,
 * courier phone and lateness flag. The text fields are stored privately as nullable values under
 * their JSON keys, and public computed properties return an empty string in place of null.
 * Coordinates, times and the lateness flag stay nullable.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

/**
 * No constructor parameter has a default, so Kotlin callers must pass every value, nulls included.
 */
class JsonDeliveryData(
    @SerializedName("city")
    private val _city: String?,

    @SerializedName("street")
    private val _street: String?,

    @SerializedName("house")
    private val _house: String?,

    @SerializedName("flat")
    private val _flat: String?,

    @SerializedName("entrance")
    private val _entrance: String?,

    @SerializedName("floor")
    private val _floor: String?,

    @SerializedName("comment")
    private val _comment: String?,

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
    private val _courierPhone: String?,

    @SerializedName("entrance_code")
    private val _entranceCode: String?,

    @SerializedName("is_late")
    val isLate: Boolean?
) {

    /**
     * Each of these getters runs on every read and caches nothing, so it always reflects the
     * backing field as Gson set it.
     */
    val city: String
        get() = _city.orEmpty()

    val street: String
        get() = _street.orEmpty()

    val house: String
        get() = _house.orEmpty()

    val comment: String
        get() = _comment.orEmpty()

    val flat: String
        get() = _flat.orEmpty()

    val entrance: String
        get() = _entrance.orEmpty()

    val floor: String
        get() = _floor.orEmpty()

    val courierPhone: String
        get() = _courierPhone.orEmpty()

    val entranceCode: String
        get() = _entranceCode.orEmpty()
}
