/*
 * Carries a server error text plus an optional extra text under the SERVER_ERROR_TEXT code.
 */
package ru.welnonix.data.network.exception

data class ServerErrorTextException(
    override val errorMessage: String,
    override val additionalErrorMessage: String?
) : NetworkException(ServerErrorType.SERVER_ERROR_TEXT.code, errorMessage, additionalErrorMessage)
