/*
 * Function value that hands each DeliveryData it receives to the presenter's handleDeliveryData.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.domain.model.order.DeliveryData

internal class DeliveryDataHandler(private val self: CartMyOrderStepPresenter) : (DeliveryData) -> Unit {
    override fun invoke(deliveryData: DeliveryData) {
        self.handleDeliveryData(deliveryData)
    }
}
