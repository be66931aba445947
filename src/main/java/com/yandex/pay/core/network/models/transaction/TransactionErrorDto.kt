/*
 * Wraps transaction failures in a sealed Throwable hierarchy with three cases: network-connection
 * failures, failures with a known reason code, and everything else. Each subtype keeps the
 * original exception and hands its message and cause to the base Throwable. Reason codes come from
 * server text in one of two ways. searchReasonCode matches the text exactly. getCodeFromStatus
 * works from a transaction status and recognises only the two refund statuses.
 */
package com.yandex.pay.core.network.models.transaction

/**
 * The cause passed up is exception.cause, not exception itself, so the wrapped exception is
 * reachable only through each subtype's exception property.
 */
public sealed class TransactionErrorDto(exception: Throwable) : Throwable(exception.message, exception.cause) {
    /**
     * Данный тип возникает, когда из-за проблем с интернетом не получилось
     * отправить запрос на сервер.
     */
    public class ErrorNetworkConnection(public val exception: Throwable) : TransactionErrorDto(exception)

    /**
     * Данный тип возникает, когда в процессе платежа случилась проблема
     * с известным кодом причины.
     */
    public class ErrorReasonCode(
        public val exception: Throwable,
        public val reasonCode: Code
    ) : TransactionErrorDto(exception) {

        /**
         * reasonCodeText must stay unique across entries, because associateBy keeps the last entry
         * for a repeated text and a clash would hide an earlier code.
         */
        public enum class Code(private val reasonCodeText: String) {
            ORDER_EXPIRED_ERROR("ORDER_EXPIRED_ERROR"),
            ORDER_TTL_REACHED("ORDER_TTL_REACHED"),
            ORDER_NOT_FOUND_ERROR("ORDER_NOT_FOUND_ERROR"),
            REFUNDED("REFUNDED"),
            PARTIALLY_REFUNDED("PARTIALLY_REFUNDED"),
            NOT_ENOUGH_FUNDS("NOT_ENOUGH_FUNDS"),
            CARD_LIMIT_EXCEEDED("CARD_LIMIT_EXCEEDED"),
            CARD_EXPIRED("CARD_EXPIRED"),
            CARD_OPERATION_NOT_AVAILABLE("CARD_OPERATION_NOT_AVAILABLE"),
            TRANSACTION_ACQUIRING_ERROR("TRANSACTION_ACQUIRING_ERROR"),
            INVALID_CONFIRMATION_CODE("INVALID_CONFIRMATION_CODE"),
            AUTHORIZATION_REJECT("AUTHORIZATION_REJECT"),
            THREEDS_ERROR("THREEDS_ERROR"),
            PAYMENT_TIMEOUT("PAYMENT_TIMEOUT"),
            PROCESSING_TIMEOUT("PROCESSING_TIMEOUT"),
            INVALID_AMOUNT("INVALID_AMOUNT"),
            RECEIPT_ERROR("RECEIPT_ERROR");

            public companion object {
                private const val STATUS_REFUNDED = "REFUNDED"
                private const val STATUS_PARTIALLY_REFUNDED = "PARTIALLY_REFUNDED"

                /**
                 * Определяет код по состоянию транзакции: "REFUNDED" и "PARTIALLY_REFUNDED"
                 * являются признаком возврата, в ином случае код не определён.
                 */
                public fun getCodeFromStatus(status: String): Code? {
                    // Matching is exact and case-sensitive, so "refunded" in lower case yields
                    // null.
                    return when (status) {
                        STATUS_REFUNDED -> REFUNDED
                        STATUS_PARTIALLY_REFUNDED -> PARTIALLY_REFUNDED
                        else -> null
                    }
                }

                private val reasonCodeMap: Map<String, Code> =
                    entries.associateBy { it.reasonCodeText }

                public fun searchReasonCode(reasonCode: String?): Code? {
                    // A null or unknown string yields null, since the map has no null key; for
                    // example, "CARD_EXPIRED" yields CARD_EXPIRED and "EXPIRED" yields null.
                    return reasonCodeMap[reasonCode]
                }
            }
        }
    }

    /**
     * Обозначает прочие типы ошибки.
     */
    public class Other(public val exception: Throwable) : TransactionErrorDto(exception)
}
