/*
 * Uses errorCode -2 with a required message, and it is distinct from
 * java.util.concurrent.TimeoutException of the same simple name.
 */
package ru.welnonix.network.error

class TimeoutException(
    override val message: String,
    details: String,
) : NetworkException(
    errorCode = -2,
    errorMessage = message,
)
