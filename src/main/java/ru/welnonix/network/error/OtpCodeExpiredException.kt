/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1005.
 */
package ru.welnonix.network.error

class OtpCodeExpiredException(
    override val message: String?,
) : NetworkException(
    errorCode = -1005,
    errorMessage = message,
)
