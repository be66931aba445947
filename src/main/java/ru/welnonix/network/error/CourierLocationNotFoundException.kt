/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1018.
 */
package ru.welnonix.network.error

class CourierLocationNotFoundException(
    override val message: String?,
) : NetworkException(
    errorCode = -1018,
    errorMessage = message,
)
