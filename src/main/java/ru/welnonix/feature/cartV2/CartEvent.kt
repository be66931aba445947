package ru.welnonix.feature.cartV2

import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message

/**
 * One-off events of the cart screen: close it, go to the menu, or show an order check or a
 * promocode error message.
 */
sealed class CartEvent : ViewEvent {

    data object CloseEvent : CartEvent()

    data object ShowMenuEvent : CartEvent()

    data class OrderCheckErrorEvent(val message: Message) : CartEvent()

    data class PromocodeErrorEvent(val message: Message) : CartEvent()
}
