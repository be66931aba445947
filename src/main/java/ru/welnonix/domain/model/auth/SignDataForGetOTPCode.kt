/*
 * Request data for getting an OTP: phone, optional invite code, hash and push flag.
 */
package ru.welnonix.domain.model.auth

data class SignDataForGetOTPCode(
    val phone: String,
    val inviteCode: String?,
    val hash: String,
    val isPushAllowed: Boolean
)
