/*
 * Switches the payment screen's pay button to its loading state by passing one fixed reducer
 * object to the intent context's reducer call.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal suspend fun IntentContext<PaymentUiState, PaymentSideEffect>.addCardButtonLoading() {
    reducer(AddCardButtonLoadingReducer)
}
