/*
 * Exception tagged with the COMMON code, which also overrides Throwable.message and keeps its own
 * paymentErrorCode.
 */
package ru.welnonix.data.network.exception

data class CommonException(
    override val message: String?,
    override val errorMessage: String,
    override val additionalErrorMessage: String?,
    val paymentErrorCode: Int
) : NetworkException(
    errorCode = ServerErrorType.COMMON.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
