/*
 * Stateless reducer for a network-disconnected signal. It sets the pay button to DISABLED
 * regardless of the current value and leaves every other field as it was.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

/**
 * As an object, one shared instance serves every dispatch because it holds no data.
 */
internal object NetworkDisconnectedReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        return context.state.copy(
            bottomBarState = context.state.bottomBarState.copy(
                payButtonState = BottomBarState.PayButtonState.DISABLED
            )
        )
    }
}
