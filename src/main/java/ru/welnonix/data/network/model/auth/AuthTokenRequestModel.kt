/*
 * Auth token request; user is a var that defaults to null and can be set after construction.
 */
package ru.welnonix.data.network.model.auth

data class AuthTokenRequestModel(
    val phone: String,
    val hash: String,
    val code: Int,
    var user: AuthUserModel? = null,
    val firebase: String,
    val platform: Int,
    val dev: String
)
