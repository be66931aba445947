/*
 * Sealed states of the add-card main button: AddCard and DateFocused carry an enable flag and an
 * optional click action, FlowToDetails a required action.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

internal sealed interface MainButtonState {

    object Initial : MainButtonState

    object CardCheck : MainButtonState

    object CVVFocused : MainButtonState

    data class AddCard(
        val isEnabled: Boolean,
        val action: (() -> Unit)?
    ) : MainButtonState

    data class DateFocused(
        val isEnabled: Boolean,
        val action: (() -> Unit)?
    ) : MainButtonState

    /**
     * Has no isEnabled flag; the view mapping always treats it as ENABLED with its action
     * attached.
     */
    data class FlowToDetails(
        val action: () -> Unit
    ) : MainButtonState
}
