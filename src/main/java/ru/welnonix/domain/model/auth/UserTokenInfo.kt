/*
 * Pairs a token string with a flag that marks whether the user is new.
 */
package ru.welnonix.domain.model.auth

data class UserTokenInfo(
    val isNewUser: Boolean,
    val token: String
)
