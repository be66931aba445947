/*
 * Screen events of the SBP bank search, covering search field focus, keyboard control and animated
 * closing, plus the chosen bank delivered as a result before the close.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.search

import events.ViewEvent
import ru.welnonix.domain.model.payment.sbp.SbpBank

sealed class SearchSbpBankEvent : ViewEvent {
    data object FocusSearchField : SearchSbpBankEvent()
    data object OpenKeyboard : SearchSbpBankEvent()
    data object CloseKeyboard : SearchSbpBankEvent()
    data object CloseWithAnimation : SearchSbpBankEvent()

    /**
     * Always emitted before CloseWithAnimation.
     */
    data class ShowResult(
        val sbpBank: SbpBank,
    ) : SearchSbpBankEvent()
}
