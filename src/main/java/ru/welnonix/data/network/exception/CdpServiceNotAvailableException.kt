/*
 * Exception tagged with the CDP_SERVICE_NOT_AVAILABLE code, where both messages are required and
 * passed through to the base.
 */
package ru.welnonix.data.network.exception

data class CdpServiceNotAvailableException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.CDP_SERVICE_NOT_AVAILABLE.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
