/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1000.
 */
package ru.welnonix.network.error

class InvalidPhoneException(
    override val message: String?,
) : NetworkException(
    errorCode = -1000,
    errorMessage = message,
)
