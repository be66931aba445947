/*
 * Wraps a failed payment response as an exception. Its message is the error description, or the
 * raw error code when there is no description. The code string is mapped to an enum constant by
 * exact name, falling back to UnknownError for null or unknown codes. toString combines the
 * constant, the parameter name and the description.
 */
package ru.welnonix.util.exception

import ru.welnonix.data.model.response.JsonYandexPaymentResponse

class YandexKassaException(private val response: JsonYandexPaymentResponse) : Exception(response.errorDescription
        ?: response.error) {
    enum class YandexKassaError {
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

        companion object ErrorLookup {

            /**
             * The match is exact and case-sensitive, so "orderRefused" gives UnknownError.
             */
            fun findByName(errorString: String): YandexKassaError {
                for (error in values()) {
                    if (errorString == error.name) return error
                }

                return UnknownError
            }
        }
    }

    val parameter: String? = response.parameterName
    val error: YandexKassaError = response.error?.let { YandexKassaError.findByName(it) }
            ?: YandexKassaError.UnknownError

    val errorDescription: String? = response.errorDescription

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("YandexKassaException { ").append(error).append(", ").append(parameter).append(" }: ")
        // Without a description, the whole response object is appended through its own toString.
        builder.append(errorDescription ?: response)
        builder.append('.')
        return builder.toString()
    }
}
