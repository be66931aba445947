/*
 * Records the chosen card registration type, null until a pick; isSber and isOther are never both
 * true, and both are false on null.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber

import ru.welnonix.domain.model.payment.card.CardRegistrationType
import state.ViewState

data class SberCardConfirmationState(
    val selectedCardRegistrationType: CardRegistrationType? = null,
) : ViewState {

    val isOther: Boolean
        get() = selectedCardRegistrationType == CardRegistrationType.OTHER

    val isSber: Boolean
        get() = selectedCardRegistrationType == CardRegistrationType.SBER
}
