package usecase

import io.reactivex.Single

/**
 * Starts a sign-in session on the server and gives its hash.
 */
interface AuthSessionUseCase {
    operator fun invoke(): Single<Any>
}
