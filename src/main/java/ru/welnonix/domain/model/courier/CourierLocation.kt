/*
 * Pairs a courier type with the coordinates of a main order and of other orders, every field
 * defaulted.
 */
package ru.welnonix.domain.model.courier

import ru.welnonix.domain.model.address.Coordinates

data class CourierLocation(
    val courierType: CourierType = CourierType.UNKNOWN,
    val mainOrder: Coordinates = Coordinates(),
    val otherOrders: List<Coordinates> = listOf(),
)
