package ru.welnonix.network.error

/**
 * errorCode -3200. AlriNoException takes the neighbouring -3201.
 */
class UnexpectedErrorException(
    override val message: String?,
) : NetworkException(
    errorCode = -3200,
    errorMessage = message,
)
