/*
 * Gson reads a saved delivery address into this class, keeping the address text parts private and
 * nullable. Public getters turn each missing text part into an empty string and a missing delivery
 * type into 0, so callers need no null checks. The raw type stays reachable through _type.
 * Coordinates, restaurant link, logistics response and unavailability reason pass through
 * unchanged.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.delivery_grades.JsonMessageCondition

class UserDeliveryAddressObject(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("city")
    private val cityOrNull: String?,
    @SerializedName("flat")
    private val flatOrNull: String?,
    @SerializedName("entrance")
    private val entranceOrNull: String?,
    @SerializedName("floor")
    private val floorOrNull: String?,
    @SerializedName("house")
    private val houseOrNull: String?,
    @SerializedName("street")
    private val streetOrNull: String?,
    @SerializedName("timetable")
    private val timetableOrNull: String?,
    @SerializedName("comment")
    private val commentOrNull: String?,
    @SerializedName("entrance_code")
    private val entranceCodeOrNull: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("restaurant_id")
    val restaurantId: Long?,
    @SerializedName("delivery_type")
    private val deliveryType: Int?,
    @SerializedName("logist_response_code")
    val logistResponseCode: String?,
    @SerializedName("logist_response_log ")
    val logistResponseLog: String?,
    @SerializedName("reason")
    val unavailabilityReason: Int?,
    @SerializedName("message_condition")
    val messageCondition: JsonMessageCondition?,
) {
    /**
     * A null delivery_type reads as 0, so use _type to tell an absent value from an explicit 0.
     */
    val type: Int get() = deliveryType ?: 0

    val _type: Int? get() = deliveryType

    /**
     * Each getter from here down applies the same rule: a null field reads as "", so an address
     * with no flat gives flat == "".
     */
    val city: String get() = cityOrNull ?: ""
    val comment: String get() = commentOrNull ?: ""
    val entrance: String get() = entranceOrNull ?: ""
    val entranceCode: String get() = entranceCodeOrNull ?: ""
    val flat: String get() = flatOrNull ?: ""
    val floor: String get() = floorOrNull ?: ""
    val house: String get() = houseOrNull ?: ""
    val street: String get() = streetOrNull ?: ""
    val timetable: String get() = timetableOrNull ?: ""
}
