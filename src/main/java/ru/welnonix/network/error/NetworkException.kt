/*
 * The abstract Exception carries errorCode and errorMessage, and subclasses override message
 * themselves because Exception() gets none.
 */
package ru.welnonix.network.error

abstract class NetworkException(
    val errorCode: Int,
    val errorMessage: String?,
) : Exception()
