package auth

import io.reactivex.Observable

/**
 * Emits true while a user is signed in and false otherwise, on every change of the session.
 */
interface ObserveUserAuthStateUseCase {
    operator fun invoke(): Observable<Boolean>
}
