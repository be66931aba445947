/*
 * Synchronously checks the cached orders for one created within the last year; a missing cache
 * gives false.
 */
package ru.welnonix.domain.use_case.order.impl

import org.joda.time.DateTime
import orderusecase.IHasUserOrderedLastYearUseCase
import repository.OrdersRepository

internal class HasUserOrderedLastYearUseCase(
    private val ordersRepository: OrdersRepository
) : IHasUserOrderedLastYearUseCase {

    override fun invoke(): Boolean {
        return ordersRepository.cachedOrders
            ?.getMyOrders()
            ?.let { myOrders ->
                val now = DateTime.now()
                // The comparison is strict, so an order created exactly one year before now does
                // not count.
                myOrders.any { it.createdAt.compareTo(now.minusYears(1)) > 0 }
            }
            ?: false
    }
}
