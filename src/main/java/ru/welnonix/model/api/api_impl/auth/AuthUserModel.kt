/*
 * Name and email are required; dob is optional and defaults to null.
 */
package ru.welnonix.model.api.api_impl.auth

data class AuthUserModel(
    val name: String,
    val email: String,
    val dob: String? = null
)
