/*
 * Holds a delivery address with location and order data; every field is nullable, so any value may
 * be missing.
 */
package ru.welnonix.model.api.api_impl.json_model

data class JsonNewDeliveryAddress(
    val id: Long?,
    val city: String?,
    val flat: String?,
    val entrance: String?,
    val floor: String?,
    val house: String?,
    val street: String?,
    val timetable: String?,
    val latitude: Double?,
    val longitude: Double?,
    val total_orders: Int?,
    val restaurant_id: Long?,
    val delivery_type: Int?
)
