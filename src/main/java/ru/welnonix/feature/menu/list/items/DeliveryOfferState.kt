/*
 * Models the delivery offer row with one loaded state, which pairs the offer with the controller's
 * current state.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.welnonix.feature.menu.list.controllers.DeliveryOfferController

sealed class DeliveryOfferState : OfferState() {

    data class SuccessDeliveryOfferState(
        val offer: DeliveryOffer,
        val state: DeliveryOfferController.DeliveryOfferControllerState,
    ) : DeliveryOfferState()
}
