/*
 * Wraps a required message in a NetworkException whose errorCode is fixed at -1017.
 */
package ru.welnonix.network.error

class ActiveOrderNotFoundException(
    override val message: String,
) : NetworkException(
    errorCode = -1017,
    errorMessage = message,
)
