/*
 * Exception tagged with the EXTERNAL_ERROR_SYSTEM code, where both messages are required and
 * forwarded unchanged.
 */
package ru.welnonix.data.network.exception

data class ExternalErrorSystemException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.EXTERNAL_ERROR_SYSTEM.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
