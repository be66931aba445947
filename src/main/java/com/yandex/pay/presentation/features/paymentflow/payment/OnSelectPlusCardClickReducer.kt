/*
 * Marks the Plus card as the selected payment method and picks the legal text shown in the bottom
 * bar. The pay button text is replaced, and the rest of the state is copied unchanged.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.BottomBarState.LegalTextType
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class OnSelectPlusCardClickReducer(
    private val viewModel: PaymentViewModel,
    private val payButtonText: BottomBarState.PayButtonText,
) : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        // The split state is read from the view model, not from context.state.
        val currentSplitViewState = viewModel.currentSplitViewState
        // The legal text follows the selected split plan only when split state exists and is
        // enabled. A missing state, a disabled split or a null lookup result all fall back to
        // Card.
        val legalTextType = currentSplitViewState?.let {
            if (it.isEnabled) {
                with(viewModel) { it.getLegalTextTypeForSelectedSplitPlan() }
            } else {
                LegalTextType.Card

            } ?: LegalTextType.Card
        } ?: LegalTextType.Card
        return context.state.copy(
            contentState = context.state.contentState.copy(
                selectedPaymentMethod = SelectedPaymentMethod.PlusCard,
            ),
            bottomBarState = context.state.bottomBarState.copy(
                legalTextType = legalTextType,
                payButtonText = payButtonText,
            ),
        )
    }
}
