/*
 * Runs the initial payment intent by handing ReduceInitialReducer to reducer, which hides the web
 * view and puts the pay button into loading.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal suspend fun IntentContext<PaymentUiState, PaymentSideEffect>.reduceInitial() {
    reducer(ReduceInitialReducer)
}
