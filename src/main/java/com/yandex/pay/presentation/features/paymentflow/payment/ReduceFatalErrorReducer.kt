/*
 * Handles fatal errors by putting the pay button into the ERROR state, whatever its previous state
 * was. Every other part of the payment UI state stays unchanged.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState.PayButtonState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal object ReduceFatalErrorReducer : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        return context.state.copy(
            bottomBarState = context.state.bottomBarState.copy(
                payButtonState = PayButtonState.ERROR,
            )
        )
    }
}
