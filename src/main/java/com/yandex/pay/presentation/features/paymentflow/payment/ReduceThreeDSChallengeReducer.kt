/*
 * Produces the state after a 3-D Secure challenge: the web view is hidden, the pay button is
 * enabled again, and its caption depends on the split view state.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import com.yandex.pay.presentation.features.paymentflow.payment.contract.WebViewState

internal object ReduceThreeDSChallengeReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    /**
     * Caption example: a null splitViewState, or one with isEnabled false, gives PAY, while a
     * non-null state with isEnabled true gives CHECKOUT. Other bottom bar fields are copied
     * unchanged.
     */
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState = context.state.copy(
        webViewState = WebViewState.Hide,
        bottomBarState = context.state.bottomBarState.copy(
            payButtonState = BottomBarState.PayButtonState.ENABLED,
            // An enabled split view changes the button caption to checkout
            payButtonText = context.state.contentState.splitViewState
                ?.takeIf { it.isEnabled }
                ?.let { BottomBarState.PayButtonText.CHECKOUT }
                ?: BottomBarState.PayButtonText.PAY,
        )
    )
}
