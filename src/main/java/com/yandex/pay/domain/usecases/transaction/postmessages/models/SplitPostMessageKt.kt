/*
 * Converts a decoded split error kind into the transaction layer's ErrorReasonCode, with the JVM
 * facade class named SplitPostMessageKt. Every branch builds a new code from a fresh Throwable and
 * false as the last argument, so only the Code value differs.
 */
@file:JvmName("SplitPostMessageKt")

package com.yandex.pay.domain.usecases.transaction.postmessages.models

import com.yandex.pay.base.core.models.transaction.TransactionError.ErrorReasonCode
import com.yandex.pay.base.core.models.transaction.TransactionError.ErrorReasonCode.Code
import com.yandex.pay.domain.usecases.transaction.postmessages.models.SplitPostMessage.ErrorType

/**
 * The when covers every ErrorType, so a new constant will not compile until it gets a branch. For
 * example, TIMEOUT yields ORDER_TTL_REACHED, and NOT_FOUND and FORBIDDEN both yield
 * CARD_OPERATION_NOT_AVAILABLE.
 */
internal fun ErrorType.toErrorReasonCode(): ErrorReasonCode {
    return when (this) {
        ErrorType.NOT_FOUND -> ErrorReasonCode(
            Throwable(),
            Code.CARD_OPERATION_NOT_AVAILABLE,
            false
        )
        ErrorType.FORBIDDEN -> ErrorReasonCode(
            Throwable(),
            Code.CARD_OPERATION_NOT_AVAILABLE,
            false
        )
        ErrorType.TIMEOUT -> ErrorReasonCode(
            Throwable(),
            Code.ORDER_TTL_REACHED,
            false
        )
        ErrorType.REJECTED -> ErrorReasonCode(
            Throwable(),
            Code.TRANSACTION_AQCUIRING_ERROR,
            false
        )
        ErrorType.REJECTED_WITH_FULLPAYMENT -> ErrorReasonCode(
            Throwable(),
            Code.TRANSACTION_AQCUIRING_ERROR,
            false
        )
        ErrorType.PAYMENT_ERROR, ErrorType.UNKNOWN -> ErrorReasonCode(
            Throwable(),
            Code.TRANSACTION_AQCUIRING_ERROR,
            false
        )
    }
}
