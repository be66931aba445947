/*
 * Asks the orders repository to update my orders on checkout and returns nothing. Callers
 * subscribe to updates through MyOrdersCheckoutUpdateProvider.
 */
package app.delivery.impl

import repository.OrdersRepository
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase

class MyOrdersCheckoutUpdateRequester constructor(
        private val orderRepository: OrdersRepository
) : RequestUpdateMyOrdersOnCheckoutUseCase {
    override fun invoke() {
        orderRepository.requestUpdateMyOrdersOnCheckout()
    }
}
