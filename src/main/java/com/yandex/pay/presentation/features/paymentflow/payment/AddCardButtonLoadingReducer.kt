/*
 * Returns a copy of the current payment UI state with the bottom bar pay button set to LOADING.
 * Every other field, including the pay button text and the legal text type, is carried over
 * unchanged.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal object AddCardButtonLoadingReducer : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(reducer: StateContext<PaymentUiState>): PaymentUiState {
        return reducer.state.copy(
            bottomBarState = reducer.state.bottomBarState.copy(
                payButtonState = BottomBarState.PayButtonState.LOADING,
            ),
        )
    }
}
