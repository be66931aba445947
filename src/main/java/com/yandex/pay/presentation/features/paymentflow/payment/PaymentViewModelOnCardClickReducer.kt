/*
 * Builds the next payment state after a card is chosen. It marks the card as the selected payment
 * method, sets the given pay button text, and picks the bottom bar legal text from the split
 * state.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class PaymentViewModelOnCardClickReducer(
    private val selectedCard: UserCardInfo.Id,
    private val payButtonText: BottomBarState.PayButtonText,
    private val viewModel: PaymentViewModel,
) : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(stateContext: StateContext<PaymentUiState>): PaymentUiState {
        // Uses the view model's legal text for the selected split plan only when a split view
        // exists and is enabled. With no split view, or a disabled one, it falls back to Card.
        val legalTextType = stateContext.state.contentState.splitViewState?.let { splitState ->
            if (splitState.isEnabled) {
                with(viewModel) { splitState.getLegalTextTypeForSelectedSplitPlan() }
            } else {
                BottomBarState.LegalTextType.Card
            }
        } ?: BottomBarState.LegalTextType.Card

        // The split view state itself is copied unchanged here, unlike in the SBP reducers.
        return stateContext.state.copy(
            bottomBarState = stateContext.state.bottomBarState.copy(
                legalTextType = legalTextType,
                payButtonText = payButtonText,
            ),
            contentState = stateContext.state.contentState.copy(
                selectedPaymentMethod = SelectedPaymentMethod.Card(selectedCard),
            ),
        )
    }
}
