/*
 * Screen events: close, open the bank search seeded with the current choice (null when none), or
 * return a chosen bank.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.select

import ru.welnonix.domain.model.payment.sbp.SbpBank
import events.ViewEvent

sealed class SelectSbpBankEvent : ViewEvent {
    data object CloseScreen : SelectSbpBankEvent()

    data class OpenSearchSbpBankScreen(
        val sbpBank: SbpBank?,
    ) : SelectSbpBankEvent()

    data class SetResult(
        val sbpBank: SbpBank,
    ) : SelectSbpBankEvent()
}
