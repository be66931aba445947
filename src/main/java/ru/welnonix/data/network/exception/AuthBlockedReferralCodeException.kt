/*
 * Builds a NetworkException with no message; the code defaults to BLOCKED_REFERRAL_CODE but can be
 * overridden.
 */
package ru.welnonix.data.network.exception

data class AuthBlockedReferralCodeException(
    private val errorCode: Int = ServerErrorType.BLOCKED_REFERRAL_CODE.code
) : NetworkException(errorCode)
