/*
 * Sends QR-code data for kiosk authorization to the repository as plain text, together with the
 * current auth token.
 */
package app.auth.data

import io.reactivex.Completable
import usecase.AuthForKioskByQrCodeUseCase
import auth.GetAuthTokenUseCase
import repository.AuthRepository
import javax.inject.Inject

// === Feature: Auth ===

class AuthTokenSaver @Inject constructor(
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val authRepository: AuthRepository
) : AuthForKioskByQrCodeUseCase {
    override fun invoke(data: String): Completable {
        // If no token is stored, the null becomes an empty string and the request is still sent.
        return authRepository.postPlainText(getAuthTokenUseCase().orEmpty(), data)
    }
}
