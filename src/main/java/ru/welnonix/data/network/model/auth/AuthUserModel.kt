/*
 * Name and email attached to a token request; dob may be null.
 */
package ru.welnonix.data.network.model.auth

data class AuthUserModel(
    val name: String,
    val email: String,
    val dob: String? = null
)
