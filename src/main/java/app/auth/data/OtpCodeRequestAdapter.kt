/*
 * Adapts the repository's token request to the AuthToken interface, forwarding the OTP request
 * data unchanged.
 */
package app.auth.data

import io.reactivex.Single
import usecase.AuthToken
import ru.welnonix.domain.model.auth.SignAuthData
import ru.welnonix.domain.model.auth.SignDataForGetOTPCode
import repository.AuthRepository
import javax.inject.Inject

// === Feature: Auth ===

class OtpCodeRequestAdapter @Inject constructor(
    private val authRepository: AuthRepository
) : AuthToken {
    override fun requestOtpCode(request: SignDataForGetOTPCode): Single<SignAuthData> {
        // The repository's Single is returned as is, so its errors and scheduling reach the caller
        // directly.
        return authRepository.requestToken(request)
    }
}
