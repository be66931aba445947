package usecase

import io.reactivex.Single
import ru.welnonix.domain.model.auth.SignAuthData
import ru.welnonix.domain.model.auth.SignDataForGetOTPCode

/**
 * Asks the server to send the one-time SMS code.
 */
interface AuthToken {
    fun requestOtpCode(request: SignDataForGetOTPCode): Single<SignAuthData>
}
