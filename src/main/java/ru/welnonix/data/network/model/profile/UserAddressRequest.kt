package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

/**
 * A delivery address as it is sent to save or update it; the keys are those the server answers
 * with. A null id or null coordinates are left out of the body.
 */
data class UserAddressRequest(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("city")
    val city: String,
    @SerializedName("flat")
    val flat: String,
    @SerializedName("entrance")
    val entrance: String,
    @SerializedName("floor")
    val floor: String,
    @SerializedName("house")
    val house: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("timetable")
    val timetable: String,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("restaurant_id")
    val restaurantId: Long?,
    @SerializedName("delivery_type")
    val deliveryType: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("entrance_code")
    val entranceCode: String,
)
