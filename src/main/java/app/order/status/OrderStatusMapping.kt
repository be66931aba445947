/*
 * Maps order status types from the API to app-level progress statuses and classifies those
 * statuses as in progress or finished.
 */
package app.order.status

import ru.welnonix.model.api.api_interface.OrderStatusType

fun OrderStatus.isInProgress(): Boolean = this == OrderStatus.COOKING || this == OrderStatus.DELIVERY

fun OrderStatus.isFinished(): Boolean =
    this == OrderStatus.DONE || this == OrderStatus.CANCELED || this == OrderStatus.CANCELED_BY_TIMEOUT

fun OrderStatusType.toProgressStatus(): OrderStatus {
    return when (this) {
        OrderStatusType.ACCEPTED -> OrderStatus.CONFIRMED
        OrderStatusType.SENT -> OrderStatus.COOKING
        OrderStatusType.DELIVERY -> OrderStatus.DELIVERY
        OrderStatusType.TAKEN, OrderStatusType.SUCCESS_CLOSE -> OrderStatus.DONE
        OrderStatusType.REFUSED, OrderStatusType.REFUSED_BY_OPERATOR -> OrderStatus.CANCELED
        OrderStatusType.REFUSED_TIMEOUT -> OrderStatus.CANCELED_BY_TIMEOUT
        else -> {
            OrderStatus.UNKNOWN
        }
    }
}
