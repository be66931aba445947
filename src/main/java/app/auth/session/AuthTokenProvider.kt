/*
 * Implements the auth token use case by returning the session interactor's current token, which
 * may be null.
 */
package app.auth.session

import auth.GetAuthTokenUseCase
import app.feature.interactor.AuthSessionInteractor

class AuthTokenProvider(
    private val authSessionInteractor: AuthSessionInteractor,
) : GetAuthTokenUseCase {

    override operator fun invoke(): String? = authSessionInteractor.getToken()
}
