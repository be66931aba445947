/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -2424.
 */
package ru.welnonix.network.error

class FailedDependencyException(
    override val message: String?,
) : NetworkException(
    errorCode = -2424,
    errorMessage = message,
)
