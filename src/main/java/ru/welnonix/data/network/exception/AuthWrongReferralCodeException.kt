/*
 * Exception carrying the WRONG_REFERRAL_CODE code and a required message.
 */
package ru.welnonix.data.network.exception

data class AuthWrongReferralCodeException(
    override val errorMessage: String
) : NetworkException(errorCode = ServerErrorType.WRONG_REFERRAL_CODE.code, errorMessage = errorMessage)
