/*
 * Builds a NetworkException with no message; the code defaults to USER_NOT_EXISTS_ERROR and can be
 * overridden through the constructor.
 */
package ru.welnonix.data.network.exception

data class AuthUserNotExistException(private val errorCode: Int = ServerErrorType.USER_NOT_EXISTS_ERROR.code) : NetworkException(
    errorCode = errorCode
)
