/*
 * Exception tagged with the NOT_ENOUGH_CROWNS code, holding two non-null messages that narrow the
 * base's nullable extra message.
 */
package ru.welnonix.data.network.exception

data class CdpNotEnoughCrownsException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.NOT_ENOUGH_CROWNS.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
