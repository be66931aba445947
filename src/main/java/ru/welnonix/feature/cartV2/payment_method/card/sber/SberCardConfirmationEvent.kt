/*
 * One-off events from the card-registration view model to the Sber confirmation dialog: deliver a
 * registration result, or close the screen.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber

import payment.cardregistration.CardRegistrationResult
import events.ViewEvent

internal sealed class SberCardConfirmationEvent : ViewEvent {

    data class SetResult(
        val result: CardRegistrationResult,
    ) : SberCardConfirmationEvent()

    data object CloseScreen : SberCardConfirmationEvent()
}
