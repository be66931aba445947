/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1012.
 */
package ru.welnonix.network.error

class RequestedMenuItemIdNotFoundException(
    override val message: String?,
) : NetworkException(
    errorCode = -1012,
    errorMessage = message,
)
