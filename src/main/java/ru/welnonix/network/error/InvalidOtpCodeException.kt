/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1006.
 */
package ru.welnonix.network.error

class InvalidOtpCodeException(
    override val message: String?,
) : NetworkException(
    errorCode = -1006,
    errorMessage = message,
)
