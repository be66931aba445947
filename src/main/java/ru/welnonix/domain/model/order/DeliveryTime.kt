/*
 * Snapshot of an order's tracking state: status, service type, creation time, a delivery time
 * window kept as text, a lateness flag that defaults to false, and courier feature flags.
 */
package ru.welnonix.domain.model.order

import org.joda.time.DateTime

import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.model.api.api_interface.OrderStatusType

data class DeliveryTime(
    val orderStatus: OrderStatusType,
    val orderType: DeliveryServiceType,
    val createdAt: DateTime?,
    val minDeliveryTime: String,
    val maxDeliveryTime: String,
    val isLate: Boolean = false,
    val isCourierPhoneAvailable: Boolean,
    val isCourierOnMapEnabled: Boolean
)
