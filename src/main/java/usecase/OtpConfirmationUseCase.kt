package usecase

import io.reactivex.Single
import ru.welnonix.domain.model.auth.AuthDataForConfirmOTPCode
import ru.welnonix.domain.model.auth.UserTokenInfo

/**
 * Confirms the SMS code and starts the user's session; [authMethod] is reported with the sign-in.
 */
interface OtpConfirmationUseCase {
    fun confirmOtp(request: AuthDataForConfirmOTPCode, authMethod: String): Single<UserTokenInfo>
}
