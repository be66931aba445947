/*
 * Login request body pairing a phone number with a firebase_token.
 */
package ru.welnonix.data.network.model.auth

data class LoginRequestModel(
    val phone: String,
    val firebase_token: String
)
