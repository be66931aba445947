/*
 * Returns a copy of the payment state whose split view state carries the given upgraded flag,
 * leaving everything else as it was.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class UserUpgradeStatusReducer(
    private val isUserUpgraded: Boolean,
) : (StateContext<PaymentUiState>) -> PaymentUiState {
    
    override fun invoke(reducer: StateContext<PaymentUiState>): PaymentUiState {
        return reducer.state.copy(
            contentState = reducer.state.contentState.copy(
                splitViewState = reducer.state.contentState.splitViewState?.copy(isUpgraded = isUserUpgraded),
            ),
        )
    }
}
