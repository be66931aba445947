/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1010.
 */
package ru.welnonix.network.error

class CartVersionOutdatedException(
    override val message: String?,
) : NetworkException(
    errorCode = -1010,
    errorMessage = message,
)
