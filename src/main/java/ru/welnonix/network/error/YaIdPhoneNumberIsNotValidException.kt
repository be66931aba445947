/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1009.
 */
package ru.welnonix.network.error

class YaIdPhoneNumberIsNotValidException(
    override val message: String?,
) : NetworkException(
    errorCode = -1009,
    errorMessage = message,
)
