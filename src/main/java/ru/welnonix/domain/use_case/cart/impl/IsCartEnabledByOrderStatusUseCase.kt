/*
 * Decides whether the cart is enabled from the orders repository. Below three active orders, with
 * pending ones counted, it is always enabled. At three or more, it is enabled only if some active
 * order has left the listed in-progress statuses.
 */
package ru.welnonix.domain.use_case.cart.impl

import app.cart.command.IsCartEnabledByOrderStatusUseCase2
import repository.OrdersRepository
import ru.welnonix.model.api.api_interface.OrderStatusType

class IsCartEnabledByOrderStatusUseCase constructor(
    private val orderRepository: OrdersRepository
) : IsCartEnabledByOrderStatusUseCase2 {

    override fun invoke(): Boolean {
        // Example: a count of 2 returns true at once, while a count of 3 goes on to the status
        // scan.
        if (orderRepository.activeOrdersSizeWithPending >= MAX_ACTIVE_ORDERS_COUNT) {
            // Enabled only if at least one of the orders is no longer in an active status
            orderRepository.activeOrders.forEach {
                when (it.orderStatus) {
                    OrderStatusType.CREATED,
                    OrderStatusType.SENT,
                    OrderStatusType.READY,
                    OrderStatusType.RECEIVED,
                    OrderStatusType.COLLECTING,
                    OrderStatusType.COLLECTED,
                    OrderStatusType.START_PARK,
                    OrderStatusType.CREATED_PAYMENT,
                    OrderStatusType.DELIVERY,
                    -> { }
                    else -> return true
                }
            }
            // Every active order is still in progress, or the list is empty, so the cart stays
            // disabled.
            return false
        }

        return true
    }

    companion object {

        private const val MAX_ACTIVE_ORDERS_COUNT = 3
    }
}
