/*
 * Exposes the repository's cached orders as an Optional, which is empty when the repository holds
 * no cached orders.
 */
package app.delivery.impl

import java.util.Optional
import repository.OrdersRepository
import orderusecase.GetCachedOrdersUseCase

class CachedOrdersProvider constructor(
        private val ordersRepository: OrdersRepository
) : GetCachedOrdersUseCase {
    override fun invoke() = Optional.ofNullable(ordersRepository.cachedOrders)
}
