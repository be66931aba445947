/*
 * Recomputes the pay button from live connectivity. Each run asks the view model's network
 * connection, enabling the button when the network is available and disabling it otherwise.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class NetworkAvailableReducer(
    private val model: PaymentViewModel
) : (StateContext<PaymentUiState>) -> PaymentUiState {
    /**
     * Only payButtonState changes; every other field of the UI state and bottom bar is copied as
     * is.
     */
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        return context.state.copy(
            bottomBarState = context.state.bottomBarState.copy(
                payButtonState = if (model.networkConnection.isNetworkAvailable()) BottomBarState.PayButtonState.ENABLED else BottomBarState.PayButtonState.DISABLED
            )
        )
    }
}
