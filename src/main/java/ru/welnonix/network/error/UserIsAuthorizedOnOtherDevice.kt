/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1011.
 */
package ru.welnonix.network.error

class UserIsAuthorizedOnOtherDevice(
    override val message: String?,
) : NetworkException(
    errorCode = -1011,
    errorMessage = message,
)
