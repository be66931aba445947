/*
 * Server-side failure, coded 500; the message defaults to an empty string.
 */
package ru.welnonix.data.network.exception

class TrisigmaServerErrorException(
    private val errorMessage: String = ""
) : TrisigmaNetworkException(TrisigmaServerErrorType.SERVER_ERROR.code, errorMessage)
