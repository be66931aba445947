/*
 * Extends plain Exception with a message and a cause, so it carries no errorCode and is not a
 * NetworkException.
 */
package ru.welnonix.network.error

class TokenUpdateException(
    message: String?,
    cause: Throwable?,
) : Exception(message, cause)
