/*
 * Sign-up request body pairing a phone number with an invite string.
 */
package ru.welnonix.data.network.model.auth

data class SignUpRequestModel(
    val phone: String,
    val invite: String
)
