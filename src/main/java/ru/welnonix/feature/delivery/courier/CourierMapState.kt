/*
 * Immutable view state for the courier-tracking map. It holds the order's identity and timing, the
 * delivery window text, the points to draw, the order status and flags. Every field has a default,
 * so an empty state needs no arguments.
 */
package ru.welnonix.feature.delivery.courier

import app.order.status.OrderStatus
import org.joda.time.DateTime
import ru.welnonix.domain.model.address.Coordinates
import state.ViewState

data class CourierMapState(
    val orderId: Long? = null,
    val createdAt: DateTime? = null,
    val isLate: Boolean = false,
    val maxDeliveryTime: String = "",
    val minDeliveryTime: String = "",
    val courierCoords: Coordinates = Coordinates(),
    val restaurantCoords: Coordinates = Coordinates(),
    val deliveryAddressCoords: Coordinates = Coordinates(),
    val otherAddressesCoords: List<Coordinates> = emptyList(),
    val orderStatus: OrderStatus = OrderStatus.UNKNOWN,
    val cancelReasonMap: String? = null,
    val token: String? = null,
    val isOrderDeliveryFeatureEnabled: Boolean = false,
) : ViewState {
    fun hasOtherAddresses(): Boolean {
        return otherAddressesCoords.isNotEmpty()
    }
}
