/*
 * Defines the one-off events the bonus view model sends to its view: applying chosen bonuses to a
 * payment item, warning about the welcome offer, opening a URL, and moving on.
 */
package ru.welnonix.feature.cart.common.syrovel

import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.feature.cart.pay.CartPaymentItem

/**
 * События от провайдера
 */
sealed class SyrovelBonusesEvent : ViewEvent {
    data class UpdateBonusesForPaymentMethod(val newPaymentsUIWrapper: CartPaymentItem?) : SyrovelBonusesEvent()

    data class ShowWarningAboutWelcomeOffer(val message: Message) : SyrovelBonusesEvent()

    data class OpenAboutBonusesUrl(val url: String) : SyrovelBonusesEvent()

    data object HandleNextButtonClick : SyrovelBonusesEvent()
}
