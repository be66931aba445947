/*
 * Holds a nullable message plus optional details and extra strings, with errorCode fixed at -1022.
 */
package ru.welnonix.network.error

class AddressLimitExceedException(
    override val message: String?,
    val details: String?,
    val extra: String?,
) : NetworkException(
    errorCode = -1022,
    errorMessage = message,
)
