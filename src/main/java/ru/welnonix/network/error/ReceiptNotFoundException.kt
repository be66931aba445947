/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1019.
 */
package ru.welnonix.network.error

class ReceiptNotFoundException(
    override val message: String?,
) : NetworkException(
    errorCode = -1019,
    errorMessage = message,
)
