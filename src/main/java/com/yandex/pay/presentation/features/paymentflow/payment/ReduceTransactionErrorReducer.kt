/*
 * Recovers the screen after a network transaction error by hiding the web view and re-enabling the
 * pay button.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import com.yandex.pay.presentation.features.paymentflow.payment.contract.WebViewState

internal object ReduceTransactionErrorReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    /**
     * The caption is not touched, so it keeps its previous value, for example the in-payment text
     * set by ReduceInitialReducer.
     */
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState = context.state.copy(
        webViewState = WebViewState.Hide,
        bottomBarState = context.state.bottomBarState.copy(
            payButtonState = BottomBarState.PayButtonState.ENABLED,
        )
    )
}
