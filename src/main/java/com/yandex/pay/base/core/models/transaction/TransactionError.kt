package com.yandex.pay.base.core.models.transaction

/**
 * Exception describing a transaction in case of error.
 * @property exception base throwable
 */
internal sealed class TransactionError(exception: Throwable) : Throwable(
    message = exception.message,
    cause = exception.cause,
) {
    /**
     * Happens if there is no internet connection.
     */
    class ErrorNetworkConnection(
        exception: Throwable,
    ) : TransactionError(exception)

    /**
     * Indicates that payment for the transaction has failed and [reasonCode] is known.
     * @property reasonCode reason code of the failure
     * @property navigateBackEnabled whether navigating back is enabled
     */
    class ErrorReasonCode(
        exception: Throwable,
        val reasonCode: Code,
        val navigateBackEnabled: Boolean = true
    ) : TransactionError(exception) {

        /**
         * All possible error codes.
         * @param reasonCodeText string representation for search
         */
        // ktlint-disable enum-entry-name-case
        enum class Code(private val reasonCodeText: String) {
            /**
             * Each text is matched exactly and case-sensitively by searchReasonCode, so changing
             * one stops that string from resolving.
             */
            INVALID_CONFIRMATION_CODE("INVALID_CONFIRMATION_CODE"),
            NOT_ENOUGH_FUNDS("NOT_ENOUGH_FUNDS"),
            CARD_LIMIT_EXCEEDED("CARD_LIMIT_EXCEEDED"),
            CARD_EXPIRED("CARD_EXPIRED"),
            CARD_OPERATION_NOT_AVAILABLE("CARD_OPERATION_NOT_AVAILABLE"),
            PAYMENT_TIMEOUT("PAYMENT_TIMEOUT"),
            INVALID_AMOUNT("INVALID_AMOUNT"),
            TRANSACTION_AQCUIRING_ERROR("TRANSACTION_AQCUIRING_ERROR"),
            ORDER_TTL_REACHED("ORDER_TTL_REACHED"),
            THREEDS_ERROR("THREEDS_ERROR");

            companion object {
                /**
                 * Built once when the companion initializes; if two entries shared a text,
                 * associateBy would keep only the last.
                 */
                private val reasonCodeMap = Code.values().associateBy(Code::reasonCodeText)

                /**
                 * Returns null for a null or unrecognized string, so callers need a fallback.
                 */
                fun searchReasonCode(reasonCode: String?) = reasonCodeMap[reasonCode]
            }
        }
    }

    /**
     * Any other transaction error.
     */
    class Other(
        exception: Throwable,
    ) : TransactionError(exception)
}
