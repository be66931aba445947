/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1003.
 */
package ru.welnonix.network.error

class FailSendCodeException(
    override val message: String?,
) : NetworkException(
    errorCode = -1003,
    errorMessage = message,
)
