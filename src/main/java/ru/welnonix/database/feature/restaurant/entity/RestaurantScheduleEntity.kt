/*
 * Holds one weekday's open and close times, kept as strings, for a restaurant.
 */
package ru.welnonix.database.feature.restaurant.entity

data class RestaurantScheduleEntity(
    val id: Long,
    val restaurantId: Long,
    val weeksDayNumber: Int,
    val isActive: Boolean,
    val openTime: String,
    val closeTime: String,
)
