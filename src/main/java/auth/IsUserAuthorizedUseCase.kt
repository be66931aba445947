package auth

import io.reactivex.Single

/**
 * Whether a user is signed in right now: the current value of [ObserveUserAuthStateUseCase].
 */
interface IsUserAuthorizedUseCase {
    operator fun invoke(): Single<Boolean>
}
