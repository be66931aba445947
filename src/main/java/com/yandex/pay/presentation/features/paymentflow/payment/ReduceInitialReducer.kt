/*
 * Builds the state for the start of a payment by copying the current PaymentUiState with the web
 * view hidden and the pay button loading.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import com.yandex.pay.presentation.features.paymentflow.payment.contract.WebViewState

internal object ReduceInitialReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState = context.state.copy(
        webViewState = WebViewState.Hide,
        bottomBarState = context.state.bottomBarState.copy(
            payButtonState = BottomBarState.PayButtonState.LOADING,
            payButtonText = BottomBarState.PayButtonText.IN_PAYMENT,
        ),
    )
}
