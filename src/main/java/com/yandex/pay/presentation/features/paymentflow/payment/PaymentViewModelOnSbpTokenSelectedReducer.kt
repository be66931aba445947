/*
 * Builds the next payment state when an existing SBP token is chosen. It sets SBP legal text and
 * the given pay button text and switches any split view off. Unlike the new-token reducer, it
 * leaves selectedPaymentMethod untouched.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class PaymentViewModelOnSbpTokenSelectedReducer(
    private val viewModel: PaymentViewModel,
    private val payButtonText: BottomBarState.PayButtonText,
) : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(stateContext: StateContext<PaymentUiState>): PaymentUiState {
        // Emits the split-using-card snackbar only when a split view exists and is enabled, that
        // is, just before this reducer turns it off.
        stateContext.state.contentState.splitViewState?.let {
            if (it.isEnabled) {
                viewModel.snackbarDataEmitter.emitSnackbarData(PaymentViewModel.SNACKBAR_SPLIT_USING_CARD)
            }
        }
        return stateContext.state.copy(
            bottomBarState = stateContext.state.bottomBarState.copy(
                legalTextType = BottomBarState.LegalTextType.Sbp,
                payButtonText = payButtonText,
            ),
            contentState = stateContext.state.contentState.copy(
                splitViewState = stateContext.state.contentState.splitViewState?.copy(
                    isEnabled = false
                )
            )
        )
    }
}
