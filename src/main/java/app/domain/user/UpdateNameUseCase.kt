package app.domain.user

import io.reactivex.Completable

/**
 * Saves a new name of the user on the server.
 */
interface UpdateNameUseCase {
    operator fun invoke(name: String): Completable
}
