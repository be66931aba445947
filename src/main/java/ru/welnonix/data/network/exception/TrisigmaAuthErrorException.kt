/*
 * Auth failure that passes code 401 from TrisigmaServerErrorType; the message defaults to empty.
 */
package ru.welnonix.data.network.exception

class TrisigmaAuthErrorException(
    private val errorMessage: String = ""
) : TrisigmaNetworkException(TrisigmaServerErrorType.AUTH_ERROR.code, errorMessage)
