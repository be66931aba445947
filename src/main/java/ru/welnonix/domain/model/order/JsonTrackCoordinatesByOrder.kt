/*
 * Holds a longitude and latitude pair tied to an order's id.
 */
package ru.welnonix.domain.model.order

data class JsonTrackCoordinatesByOrder(
    val longitude: Double,
    val latitude: Double,
    val order_id: Long
)
