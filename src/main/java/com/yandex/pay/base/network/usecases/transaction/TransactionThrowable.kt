package com.yandex.pay.base.network.usecases.transaction

import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.response.error.BadRequestError
import com.yandex.pay.core.network.response.error.ContactValidationError
import com.yandex.pay.core.network.response.error.OrderExpiredError

fun transactionErrorMapNetworkThrowable(
    throwable: NetworkException,
): TransactionState.Error {
    // This when has no else, so a new NetworkException subtype will not compile until it is mapped
    // here. Connection failures and empty bodies count as network errors, and bad HTTP codes count
    // as Other.
    return when(throwable) {
        is NetworkException.MissingNetworkException,
        is NetworkException.OkHttpCommonException,
        is NetworkException.EmptyBodyException -> TransactionState.Error(
            reason = TransactionError.ErrorNetworkConnection(throwable)
        )
        is NetworkException.BadCodeException -> TransactionState.Error(
            reason = TransactionError.Other(throwable)
        )
        is NetworkException.YPayApiException -> throwable.toTransactionState()
    }
}

/**
 * Only an expired order gets a reason code, ORDER_TTL_REACHED, with no explicit next action. Bad
 * request and contact validation errors map to Other.
 */
private fun NetworkException.YPayApiException.toTransactionState(): TransactionState.Error =
    when (details) {
        is OrderExpiredError -> TransactionState.Error(
            reason = TransactionError.ErrorReasonCode(
                exception = this,
                code = TransactionError.ErrorReasonCode.Code.ORDER_TTL_REACHED,
                hasLibraryUserExplicitNextAction = false,
            )
        )
        is BadRequestError,
        is ContactValidationError -> TransactionState.Error(
            reason = TransactionError.Other(this)
        )
    }
