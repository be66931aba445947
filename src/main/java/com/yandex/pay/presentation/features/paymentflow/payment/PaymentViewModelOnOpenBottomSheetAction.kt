/*
 * Handles opening the bottom sheet by running PaymentViewModelOnOpenBottomSheetReducer, which
 * enables the pay button, through the intent context. No side effect is emitted.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class PaymentViewModelOnOpenBottomSheetAction(
    private val context: IntentContext<PaymentUiState, PaymentSideEffect>,
) {
    suspend operator fun invoke() {
        context.reducer(PaymentViewModelOnOpenBottomSheetReducer)
    }
}
