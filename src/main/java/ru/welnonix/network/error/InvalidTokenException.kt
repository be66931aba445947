/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1008.
 */
package ru.welnonix.network.error

class InvalidTokenException(
    override val message: String?,
) : NetworkException(
    errorCode = -1008,
    errorMessage = message,
)
