/*
 * Models a split post message with kotlinx.serialization. SerialName binds each wire string for an
 * event or error kind to an enum constant, and an optional payload carries the error kind.
 */
package com.yandex.pay.domain.usecases.transaction.postmessages.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SplitPostMessage(
    val type: Type?,
    val payload: Payload? = null
) {

    @Serializable
    enum class Type {
        @SerialName("bnpl-payment-cancelled")
        CANCELLED,

        @SerialName("bnpl-payment-success")
        SUCCESS,

        @SerialName("bnpl-scoring-failed")
        FAIL_SCORING,

        @SerialName("bnpl-payment-retry")
        REPAYMENT;
    }

    /**
     * Both the payload and its errorType default to null, so JSON that omits them still decodes.
     */
    @Serializable
    data class Payload(
        val errorType: ErrorType? = null
    )

    @Serializable
    enum class ErrorType {
        @SerialName("notFound")
        NOT_FOUND,

        @SerialName("forbidden")
        FORBIDDEN,

        @SerialName("timeout")
        TIMEOUT,

        @SerialName("rejected")
        REJECTED,

        @SerialName("unknown")
        UNKNOWN,

        @SerialName("rejectedWithFullPayment")
        REJECTED_WITH_FULLPAYMENT,

        @SerialName("paymentError")
        PAYMENT_ERROR;
    }
}
