/*
 * Asks the screen to load a hidden iframe with the given URL and cookie by replacing the web view
 * state. The rest of the payment UI state is left as it was.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import com.yandex.pay.presentation.features.paymentflow.payment.contract.WebViewState

internal class ReduceFingerprintingReducer(
    private val url: String,
    private val cookie: String,
) : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        // Any earlier web view state is overwritten, not merged.
        return context.state.copy(
            webViewState = WebViewState.LoadHiddenIframe(
                url = url,
                cookie = cookie,
            )
        )
    }
}
