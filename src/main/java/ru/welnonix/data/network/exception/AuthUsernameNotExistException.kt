/*
 * Shares the USER_NOT_EXISTS_ERROR code with AuthUserNotExistException, but its code is fixed and
 * it always carries a message.
 */
package ru.welnonix.data.network.exception

data class AuthUsernameNotExistException(override val errorMessage: String) : NetworkException(
    errorCode = ServerErrorType.USER_NOT_EXISTS_ERROR.code,
    errorMessage = errorMessage
)
