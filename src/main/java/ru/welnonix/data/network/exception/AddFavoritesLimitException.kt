/*
 * Carries the ADD_FAVORITES_LIMIT code, a message and an optional additional message.
 */
package ru.welnonix.data.network.exception

data class AddFavoritesLimitException(
    override val errorMessage: String,
    override val additionalErrorMessage: String?
) : NetworkException(
    ServerErrorType.ADD_FAVORITES_LIMIT.code,
    errorMessage
)
