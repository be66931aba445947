/*
 * Handles recoverable errors by changing only the pay button state.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal object ReduceErrorReducer : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        // A LOADING button becomes ENABLED, and any other state, such as DISABLED or ERROR, is
        // kept. So an error that arrives while nothing is loading leaves the button as it was.
        return context.state.copy(
            bottomBarState = context.state.bottomBarState.copy(
                payButtonState = context.state.bottomBarState.payButtonState.takeUnless { it == BottomBarState.PayButtonState.LOADING } ?: BottomBarState.PayButtonState.ENABLED,
            )
        )
    }
}
