/*
 * Routes a payment error by type. A missing network only resets a loading pay button. Any other
 * error is reported to metrica and then passed to the view model's fatal error handling.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal suspend fun reduceErrorBody(
    context: IntentContext<PaymentUiState, PaymentSideEffect>,
    error: Throwable,
    viewModel: PaymentViewModel,
) {
    when (error) {
        is NetworkException.MissingNetworkException -> {
            // The error is not reported as an exception here, and only the pay button state is
            // adjusted.
            context.reducer(ReduceErrorReducer)
        }

        else -> {
            viewModel.metrica.reportException(error, "Fatal in PaymentViewModel")
            viewModel.reduceFatalError(error)
        }
    }
}
