package app.auth.data

import io.reactivex.Single
import usecase.AuthToken
import ru.welnonix.domain.model.auth.SignDataForGetOTPCode
import repository.AuthRepository

// === Feature: Auth ===

class OtpCodeRequestAdapter(
    private val authRepository: AuthRepository
) : AuthToken {
    /**
     * Pure delegation: the repository's Single, with its result or error, is returned unchanged.
     */
    override fun requestOtpCode(request: SignDataForGetOTPCode): Single<OtpRequestResult> {
        return authRepository.requestOtpCode(request)
    }
}
