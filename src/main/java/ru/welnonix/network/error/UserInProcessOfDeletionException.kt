/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1001.
 */
package ru.welnonix.network.error

class UserInProcessOfDeletionException(
    override val message: String?,
) : NetworkException(
    errorCode = -1001,
    errorMessage = message,
)
