/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1025.
 */
package ru.welnonix.network.error

class OrderDetailsNotFoundException(
    override val message: String?,
) : NetworkException(
    errorCode = -1025,
    errorMessage = message,
)
