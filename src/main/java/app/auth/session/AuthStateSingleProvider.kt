/*
 * Gives a one-shot authorization check built on the auth-state stream.
 */
package app.auth.session

import auth.IsUserAuthorizedUseCase
import auth.ObserveUserAuthStateUseCase
import io.reactivex.Single

 class AuthStateSingleProvider(
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase
) : IsUserAuthorizedUseCase {

    override operator fun invoke(): Single<Boolean> {
        // Takes only the first value; an auth-state stream that completes without emitting makes
        // the Single fail.
        return observeUserAuthStateUseCase().firstOrError()
    }
}
