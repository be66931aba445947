/*
 * Catch-all Trisigma error that uses UNKNOWN's code -1; the message defaults to empty.
 */
package ru.welnonix.data.network.exception

class TrisigmaUnknownException(
    private val errorMessage: String = ""
) : TrisigmaNetworkException(TrisigmaServerErrorType.UNKNOWN.code, errorMessage)
