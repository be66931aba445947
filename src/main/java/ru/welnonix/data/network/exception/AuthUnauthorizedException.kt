/*
 * Passes a caller-chosen code and message straight to NetworkException, with no default code.
 */
package ru.welnonix.data.network.exception

data class AuthUnauthorizedException(
    private val errorCode: Int,
    override val errorMessage: String
) : NetworkException(errorCode = errorCode, errorMessage = errorMessage)
