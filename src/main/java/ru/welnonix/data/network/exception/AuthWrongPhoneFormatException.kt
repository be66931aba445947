/*
 * Exception carrying the WRONG_PHONE_FORMAT code and a required message.
 */
package ru.welnonix.data.network.exception

data class AuthWrongPhoneFormatException(
    override val errorMessage: String
) : NetworkException(errorCode = ServerErrorType.WRONG_PHONE_FORMAT.code, errorMessage = errorMessage)
