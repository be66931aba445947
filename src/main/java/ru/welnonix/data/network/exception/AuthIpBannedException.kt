/*
 * Builds a NetworkException carrying the IP_BANNED code and the given message.
 */
package ru.welnonix.data.network.exception

data class AuthIpBannedException(override val errorMessage: String) : NetworkException(
    errorCode = ServerErrorType.IP_BANNED.code,
    errorMessage = errorMessage
)
