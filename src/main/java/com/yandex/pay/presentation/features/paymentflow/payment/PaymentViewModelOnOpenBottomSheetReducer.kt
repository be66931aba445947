/*
 * A stateless reducer, shared as a single object, that returns the current payment state with only
 * the bottom bar's pay button state set to ENABLED. All other fields are copied unchanged.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal object PaymentViewModelOnOpenBottomSheetReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(stateContext: StateContext<PaymentUiState>): PaymentUiState =
        stateContext.state.copy(
            bottomBarState = stateContext.state.bottomBarState.copy(
                payButtonState = BottomBarState.PayButtonState.ENABLED,
            )
        )
}
