/*
 * Yandex ID auth error; additionalErrorMessage is kept as a property but not passed to
 * NetworkException.
 */
package ru.welnonix.data.network.exception

data class YandexIdAuthError(
    override val errorMessage: String,
    override val additionalErrorMessage: String?
) : NetworkException(ServerErrorType.YANDEX_ID_AUTH_ERROR.code, errorMessage)
