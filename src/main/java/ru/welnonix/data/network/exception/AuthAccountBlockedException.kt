/*
 * Wraps the ACCOUNT_BLOCKED code and a server message as a NetworkException.
 */
package ru.welnonix.data.network.exception

data class AuthAccountBlockedException(
    override val errorMessage: String
) : NetworkException(ServerErrorType.ACCOUNT_BLOCKED.code, errorMessage)
