/*
 * Hands out the order manager's order error observable, reading the property anew on each call.
 */
package app.delivery.impl

import app.feature.interactor.OrderManager
import order.ObserveOrderStatusErrorUseCase

class OrderErrorObservableProvider constructor(
        private val ordersInteractor : OrderManager
) : ObserveOrderStatusErrorUseCase {
    override fun invoke() = ordersInteractor.orderErrorObservable
}
