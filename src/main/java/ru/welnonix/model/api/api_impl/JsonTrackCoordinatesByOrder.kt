/*
 * Pairs one point's longitude and latitude with the id of the order it belongs to.
 */
package ru.welnonix.model.api.api_impl

data class JsonTrackCoordinatesByOrder(
    val longitude: Double,
    val latitude: Double,
    val order_id: Long
)
