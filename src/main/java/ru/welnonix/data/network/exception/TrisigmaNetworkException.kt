/*
 * Base of the Trisigma exceptions; it holds a code and a message privately, apart from Exception's
 * own message.
 */
package ru.welnonix.data.network.exception

abstract class TrisigmaNetworkException(
    private val code: Int,
    private val errorMessage: String
) : Exception()
