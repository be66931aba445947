/*
 * Token request body; dev defaults to null when no dev code is passed.
 */
package ru.welnonix.data.network.model.auth

data class JsonAuthTokenRequest(
    val code: String,
    val hash: String,
    val dev: String? = null
)
