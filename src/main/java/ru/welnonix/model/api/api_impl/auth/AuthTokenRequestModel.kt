/*
 * Carries the phone, hash and numeric code, plus a mutable user that defaults to null.
 */
package ru.welnonix.model.api.api_impl.auth

data class AuthTokenRequestModel (
    val phone: String,
    val hash: String,
    val code: Int,
    var user: AuthUserModel? = null,
    val firebase: String,
    val platform: Int,
    val dev: String
)
