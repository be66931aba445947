/*
 * Pairs the CODE_EXPIRED_ERROR code with a message; the required additional message is not passed
 * to the superclass constructor.
 */
package ru.welnonix.data.network.exception

data class AuthCodeExpiredException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(ServerErrorType.CODE_EXPIRED_ERROR.code, errorMessage)
