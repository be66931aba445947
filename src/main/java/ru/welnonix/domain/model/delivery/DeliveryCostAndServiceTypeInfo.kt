/*
 * Pairs a delivery price with its delivery service type.
 */
package ru.welnonix.domain.model.delivery

data class DeliveryCostAndServiceTypeInfo(
    val deliveryPrice: Long,
    val deliveryServiceType: DeliveryServiceType,
)
