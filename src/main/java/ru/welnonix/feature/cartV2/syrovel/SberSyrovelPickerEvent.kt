package ru.welnonix.feature.cartV2.syrovel

import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message

/**
 * One-shot events of the Sber bonus picker. Close follows setting the result, whether the bonuses
 * were accepted or declined.
 */
sealed class SberSyrovelPickerEvent : ViewEvent {
    data class ShowWelcomeOfferMessage(val message: Message) : SberSyrovelPickerEvent()
    data object Close : SberSyrovelPickerEvent()
}
