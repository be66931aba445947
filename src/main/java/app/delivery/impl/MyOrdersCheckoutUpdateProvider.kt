/*
 * Returns the repository's observable for updating my orders on checkout, the counterpart of the
 * request made through MyOrdersCheckoutUpdateRequester.
 */
package app.delivery.impl

import repository.OrdersRepository
import usecase.ObserveUpdateMyOrdersOnCheckoutUseCase

class MyOrdersCheckoutUpdateProvider constructor(
        private val orderRepository: OrdersRepository
) : ObserveUpdateMyOrdersOnCheckoutUseCase {
    override fun invoke() = orderRepository.observeUpdateMyOrdersOnCheckout()
}
