/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1024.
 */
package ru.welnonix.network.error

class EmailAlreadyTakenException(
    override val message: String?,
) : NetworkException(
    errorCode = -1024,
    errorMessage = message,
)
