/*
 * Implements the auth-state observation use case by returning the session interactor's boolean
 * token stream unchanged.
 */
package app.auth.session

import auth.ObserveUserAuthStateUseCase
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Observable

class AuthStateProvider(
    private val authSessionInteractor: AuthSessionInteractor,
) : ObserveUserAuthStateUseCase {

    override operator fun invoke(): Observable<Boolean> = authSessionInteractor.observeToken()
}
