/*
 * Delegates to the order manager's observeOrderStatus and returns whatever stream it builds on
 * each invocation.
 */
package app.delivery.impl

import app.feature.interactor.OrderManager
import order.ObserveOrderStatusUseCase

class OrderStatusObservableProvider constructor(
        private val ordersInteractor : OrderManager
) : ObserveOrderStatusUseCase {
    override fun invoke() = ordersInteractor.observeOrderStatus()
}
