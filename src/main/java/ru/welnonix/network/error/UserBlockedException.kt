/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1002.
 */
package ru.welnonix.network.error

class UserBlockedException(
    override val message: String?,
) : NetworkException(
    errorCode = -1002,
    errorMessage = message,
)
