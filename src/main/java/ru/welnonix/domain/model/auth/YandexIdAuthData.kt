/*
 * Immutable holder of a name, phone, email, birthday string and token; isNewUser defaults to
 * false.
 */
package ru.welnonix.domain.model.auth

data class YandexIdAuthData(
    val isNewUser: Boolean = false,
    val name: String,
    val phone: String,
    val email: String,
    val birthdayDate: String,
    val token: String,
)
