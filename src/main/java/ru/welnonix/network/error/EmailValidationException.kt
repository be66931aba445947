/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1023.
 */
package ru.welnonix.network.error

class EmailValidationException(
    override val message: String?,
) : NetworkException(
    errorCode = -1023,
    errorMessage = message,
)
