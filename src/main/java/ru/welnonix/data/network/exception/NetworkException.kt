/*
 * Abstract base exception holding a private error code and two overridable messages.
 */
package ru.welnonix.data.network.exception

abstract class NetworkException @JvmOverloads constructor(
    private val errorCode: Int,
    open val errorMessage: String = "",
    open val additionalErrorMessage: String? = null
) : Exception()
