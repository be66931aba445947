/*
 * Uses errorCode 0 and requires a non-null message, unlike the subclasses that take nullable
 * messages.
 */
package ru.welnonix.network.error

class NoInternetException(
    override val message: String,
    details: String,
) : NetworkException(
    errorCode = 0,
    errorMessage = message,
)
