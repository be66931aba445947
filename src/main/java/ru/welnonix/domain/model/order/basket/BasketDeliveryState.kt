/*
 * Delivery check outcome: ready, or a table or parking error carrying a string resource id as its
 * message.
 */
package ru.welnonix.domain.model.order.basket

import ru.welnonix.R

sealed class BasketDeliveryState {
    object BasketDeliveryInfoReady : BasketDeliveryState()

    data class BasketToTableDeliveryError(
        val message: Int = R.string.it_is_impossible_to_deliver_bkbag_to_the_table
    ) : BasketDeliveryState()

    data class BasketToParkingDeliveryError(
        val message: Int = R.string.it_is_impossible_to_deliver_bkbag_to_the_parking
    ) : BasketDeliveryState()
}
