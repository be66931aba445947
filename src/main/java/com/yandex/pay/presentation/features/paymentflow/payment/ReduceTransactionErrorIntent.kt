/*
 * Reacts to a transaction failure by changing state only for a network connection error, which
 * runs ReduceTransactionErrorReducer.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal suspend fun IntentContext<PaymentUiState, PaymentSideEffect>.reduceTransactionError(exception: TransactionError) {
    // Any other TransactionError reaches the empty else branch, so the state stays exactly as it
    // was.
    when (exception) {
        is TransactionError.ErrorNetworkConnection -> reducer(ReduceTransactionErrorReducer)
        else -> {}
    }
}
