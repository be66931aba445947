/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1020.
 */
package ru.welnonix.network.error

class CartIdOutdatedException(
    override val message: String?,
) : NetworkException(
    errorCode = -1020,
    errorMessage = message,
)
