/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1014.
 */
package ru.welnonix.network.error

class OrderAlreadyPaidException(
    override val message: String?,
) : NetworkException(
    errorCode = -1014,
    errorMessage = message,
)
