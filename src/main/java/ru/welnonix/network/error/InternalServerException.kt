/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -3523.
 */
package ru.welnonix.network.error

class InternalServerException(
    override val message: String?,
) : NetworkException(
    errorCode = -3523,
    errorMessage = message,
)
