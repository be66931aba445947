/*
 * Exception carrying the WRONG_CODE_ERROR code and a required message.
 */
package ru.welnonix.data.network.exception

data class AuthWrongCodeException(
    override val errorMessage: String
) : NetworkException(errorCode = ServerErrorType.WRONG_CODE_ERROR.code, errorMessage = errorMessage)
