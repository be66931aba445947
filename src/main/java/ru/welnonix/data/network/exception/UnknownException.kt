/*
 * Unclassified network error under the UNKNOWN code; here the extra message cannot be null.
 */
package ru.welnonix.data.network.exception

data class UnknownException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(ServerErrorType.UNKNOWN.code, errorMessage, additionalErrorMessage)
