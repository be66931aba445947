/*
 * After an order is placed, clears launch sessions, then reports the basket interactor's current
 * order items as a purchase.
 */
package ru.welnonix.domain.interactor.basket

import ru.welnonix.domain.model.order.IMyOrder

class OnOrderPlaced(
    private val interactor: BasketInteractor
) : (IMyOrder) -> Unit {
    override fun invoke(order: IMyOrder) {
        interactor.launchSessionInteractor.clearSessions()
        interactor.eCommerceAnalyticsInteractor.trackPurchase(interactor.getOrderItems())
    }
}
