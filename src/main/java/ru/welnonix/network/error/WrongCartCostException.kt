/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1021.
 */
package ru.welnonix.network.error

class WrongCartCostException(
    override val message: String?,
) : NetworkException(
    errorCode = -1021,
    errorMessage = message,
)
