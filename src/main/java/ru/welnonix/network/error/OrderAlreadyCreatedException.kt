/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1016.
 */
package ru.welnonix.network.error

class OrderAlreadyCreatedException(
    override val message: String?,
) : NetworkException(
    errorCode = -1016,
    errorMessage = message,
)
