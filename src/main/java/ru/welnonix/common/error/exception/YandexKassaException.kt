/*
 * Wraps a failed payment response as an exception. Its message is the response's error
 * description, or the raw error string when there is no description. The error string is mapped to
 * an ApiErrorCode, and the description and parameter name are copied out for callers and for
 * toString.
 */
package ru.welnonix.common.error.exception

import ru.welnonix.data.network.model.payment.JsonYandexPaymentResponse

class YandexKassaException(private val response: JsonYandexPaymentResponse) : Exception(response.errorDescription ?: response.error) {
    enum class ApiErrorCode {
        UnknownError,
        OrderRefused,
        AuthorizationRejected,
        AlreadyAuthorized,
        InappropriateStatus,
        OrderExpired,
        IdentificationRequired,
        RecipientAccountClosed,
        InsufficientFunds,
        OperationNotSupported,
        PartialRefundNotAllowed,
        IllegalParameters,
        PayerNotFound,
        RequestStateUnknown,
        SyntaxError,
        IllegalHeader,
        IllegalParameter,
        IntervalTooLarge,
        OrderDuplication,
        AmountRemainderTooLow,
        InvalidToken,
        IllegalSignature,
        OperationForbidden,
        SourceNotAllowed,
        MethodNotAllowed,
        RecipientNotAllowed,
        InstrumentNotAllowed,
        InvalidScope,
        ParameterNotAllowed,
        TechnicalError;

        companion object {
            /**
             * Compares the string with each constant's name exactly, so "InsufficientFunds" gives
             * InsufficientFunds, while "insufficient_funds" or any unrecognised text leaves
             * UnknownError.
             */
            fun fromErrorString(errorString: String): ApiErrorCode {
                var errorCode = UnknownError
                values().forEach {
                    if (errorString == it.name) {
                        errorCode = it
                        return@forEach
                    }
                }
                return errorCode
            }
        }
    }

    /**
     * A missing error code also maps to UnknownError, so this property is never null.
     */
    val error = when(response.error) {
        null -> ApiErrorCode.UnknownError
        else -> ApiErrorCode.fromErrorString(response.error!!)
    }

    val errorDescription = response.errorDescription

    @Suppress("unused")
    val parameter = response.parameterName

    override fun toString(): String {
        // When there is no description, the whole response is printed instead.
        return "YandexKassaException { $error, $parameter }: ${errorDescription ?: response}."
    }
}
