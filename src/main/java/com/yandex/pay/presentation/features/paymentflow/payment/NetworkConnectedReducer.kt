/*
 * Stateless reducer for a network-connected signal. It sets the pay button to ENABLED without
 * checking connectivity and copies all other state unchanged.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

/**
 * As an object, one shared instance serves every dispatch because it holds no data.
 */
internal object NetworkConnectedReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        return context.state.copy(
            bottomBarState = context.state.bottomBarState.copy(
                payButtonState = BottomBarState.PayButtonState.ENABLED
            )
        )
    }
}
