package ru.welnonix.domain.mapper

import ru.welnonix.data.network.model.courier.JsonCourierLocationResponse
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.courier.CourierLocation
import ru.welnonix.domain.model.courier.CourierType

/**
 * Converts the courier location network response into a CourierLocation whose type is always
 * CourierType.UNKNOWN.
 */
fun JsonCourierLocationResponse.toDomain() : CourierLocation {
    val type = CourierType.UNKNOWN
    val mainOrder = Coordinates(this.locations.mainOrder)
    // A null otherOrders list becomes an empty list, so the result never holds null there.
    val otherOrders = this.locations.otherOrders?.map {
        Coordinates(it)
    } ?: emptyList()

    return CourierLocation(type, mainOrder, otherOrders)
}
