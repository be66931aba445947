/*
 * Wraps a nullable message in a NetworkException with errorCode fixed at -1007.
 */
package ru.welnonix.network.error

class OtpCodeCommonErrorException(
    override val message: String?,
) : NetworkException(
    errorCode = -1007,
    errorMessage = message,
)
