/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -3201.
 */
package ru.welnonix.network.error

class AlriNoException(
    override val message: String?,
) : NetworkException(
    errorCode = -3201,
    errorMessage = message,
)
