/*
 * Sets the selected payment method to the new card option and changes nothing else in the UI
 * state.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

/**
 * Needs no card data, unlike UnselectSbpCardReducer, so a single shared object serves every call.
 */
internal object UnselectSbpNewCardReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState = context.state.copy(
        contentState = context.state.contentState.copy(
            selectedPaymentMethod = SelectedPaymentMethod.NewCard,
        )
    )
}
