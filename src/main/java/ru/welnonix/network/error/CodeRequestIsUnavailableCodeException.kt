/*
 * Holds a nullable message and a separate Int code, while errorCode stays fixed at -1013.
 */
package ru.welnonix.network.error

class CodeRequestIsUnavailableCodeException(
    override val message: String?,
    val code: Int,
) : NetworkException(
    errorCode = -1013,
    errorMessage = message,
)
