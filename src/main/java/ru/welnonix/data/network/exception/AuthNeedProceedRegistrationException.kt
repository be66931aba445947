/*
 * Builds a NetworkException with no message; the code defaults to NEED_PROCEED_REGISTRATION, and
 * callers may pass another.
 */
package ru.welnonix.data.network.exception

data class AuthNeedProceedRegistrationException(
    private val errorCode: Int = ServerErrorType.NEED_PROCEED_REGISTRATION.code
) : NetworkException(errorCode = errorCode)
