/*
 * Builds the next payment state when a new SBP token is chosen. It sets NewSbpToken as the
 * selected method, sets SBP legal text and the given pay button text, and switches any split view
 * off.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class PaymentViewModelOnNewSbpTokenSelectedReducer(
    private val viewModel: PaymentViewModel,
    private val payButtonText: BottomBarState.PayButtonText,
) : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(stateContext: StateContext<PaymentUiState>): PaymentUiState {
        // If split was enabled, this emits the split-using-card snackbar as a side effect of the
        // reducer call, just before disabling split. A null or disabled split view emits nothing.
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
                selectedPaymentMethod = SelectedPaymentMethod.NewSbpToken,
                splitViewState = stateContext.state.contentState.splitViewState?.copy(isEnabled = false)
            ),
        )
    }
}
