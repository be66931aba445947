/*
 * Uses errorCode -1 and requires a non-null message, which is passed on as errorMessage.
 */
package ru.welnonix.network.error

class UnknownException(
    override val message: String,
    details: String,
) : NetworkException(
    errorCode = -1,
    errorMessage = message,
)
