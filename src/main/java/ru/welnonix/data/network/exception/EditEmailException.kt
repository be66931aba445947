/*
 * Exception tagged with the EDIT_EMAIL code, where both messages are required and forwarded
 * unchanged.
 */
package ru.welnonix.data.network.exception

data class EditEmailException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.EDIT_EMAIL.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
