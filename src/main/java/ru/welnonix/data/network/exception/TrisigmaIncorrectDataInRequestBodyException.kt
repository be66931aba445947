/*
 * Error for bad data in a request body, coded 400; the message defaults to empty.
 */
package ru.welnonix.data.network.exception

class TrisigmaIncorrectDataInRequestBodyException(
    private val errorMessage: String = ""
) : TrisigmaNetworkException(TrisigmaServerErrorType.INCORRECT_DATA_IN_REQUEST_BODY.code, errorMessage)
