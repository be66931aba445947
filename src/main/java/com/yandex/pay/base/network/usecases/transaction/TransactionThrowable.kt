/*
 * Maps network failures from the transaction calls to TransactionState.Error values, telling apart
 * connectivity problems, expired orders and other errors.
 */
package com.yandex.pay.base.network.usecases.transaction

import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.response.error.BadRequestError
import com.yandex.pay.core.network.response.error.ContactValidationError
import com.yandex.pay.core.network.response.error.OrderExpiredError

internal fun transactionErrorMapNetworkThrowable(
    throwable: NetworkException,
): TransactionState.Error {
    // There is no else branch because the when is exhaustive over NetworkException's subtypes, so
    // a new subtype will not compile until it is mapped here. Missing network, OkHttp failures and
    // empty bodies count as connection errors, while a bad status code becomes a generic Other
    // error.
    return when(throwable) {
        is NetworkException.MissingNetworkException,
        is NetworkException.OkHttpCommonException,
        is NetworkException.EmptyBodyException -> TransactionState.Error(
            exception = TransactionError.ErrorNetworkConnection(throwable)
        )
        is NetworkException.BadCodeException -> TransactionState.Error(
            exception = TransactionError.Other(throwable)
        )
        is NetworkException.YPayApiException -> throwable.toTransactionState()
    }
}

/**
 * Only an expired order gets a reason code, ORDER_TTL_REACHED, with back navigation disabled. Bad
 * request and contact validation errors fall to Other.
 */
private fun NetworkException.YPayApiException.toTransactionState(): TransactionState.Error =
    when (details) {
        is OrderExpiredError -> TransactionState.Error(
            exception = TransactionError.ErrorReasonCode(
                exception = this,
                reasonCode = TransactionError.ErrorReasonCode.Code.ORDER_TTL_REACHED,
                navigateBackEnabled = false,
            )
        )
        is BadRequestError,
        is ContactValidationError -> TransactionState.Error(
            exception = TransactionError.Other(this)
        )
    }
