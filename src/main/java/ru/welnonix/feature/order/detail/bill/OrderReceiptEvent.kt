package ru.welnonix.feature.order.detail.bill

import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message

/**
 * One-off events of the receipt screen.
 */
sealed class OrderReceiptEvent : ViewEvent {

    /**
     * The receipt has been saved; the screen shows the message and closes.
     */
    data class ShowMessage(val message: Message) : OrderReceiptEvent()

    /**
     * The order was refused, so the receipt gets the refused stamp.
     */
    data object ShowRefusedStamp : OrderReceiptEvent()
}
