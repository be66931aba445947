/*
 * Exception tagged with the INVALID_VALIDATION_EDIT_USER code, where both messages are required
 * and forwarded unchanged.
 */
package ru.welnonix.data.network.exception

data class InvalidValidationUserEditException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.INVALID_VALIDATION_EDIT_USER.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
