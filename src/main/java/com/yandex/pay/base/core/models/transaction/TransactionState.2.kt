package com.yandex.pay.base.core.models.transaction

import com.yandex.pay.core.analytics.api.errors.RtmError

/**
 * The tag embeds reasonCode.name, so renaming a reason code changes the reported text.
 */
internal fun TransactionError.ErrorReasonCode.toRtmError(): RtmError {
    return RtmError.Transaction(cause, "TransactionPollingError=${reasonCode.name}")
}

/**
 * This when is an expression, so it must cover every TransactionError subtype.
 */
internal fun TransactionError.toRtmError(): RtmError {
    return when(this) {
        is TransactionError.ErrorNetworkConnection -> RtmError.Transaction(cause, "ErrorNetworkConnection")
        is TransactionError.Other -> RtmError.Transaction(cause, "UnknownException")
        is TransactionError.ErrorReasonCode -> this.toRtmError()
    }
}
