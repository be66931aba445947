package ru.welnonix.feature.cartV2.address

import events.ViewEvent

/**
 * Events of the delivery address choice: close without a result, or close with the result code
 * that tells the cart what changed.
 */
sealed class ChooseDeliveryAddressEvent : ViewEvent {

    data object CloseEvent : ChooseDeliveryAddressEvent()

    data class ResultEvent(val resultCode: Int) : ChooseDeliveryAddressEvent()
}
