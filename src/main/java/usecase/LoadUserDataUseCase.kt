package usecase

import io.reactivex.Completable

/**
 * Loads and stores the profile of the user that [token] belongs to.
 */
interface LoadUserDataUseCase {
    operator fun invoke(token: String): Completable
}
