package app.domain.user

import io.reactivex.Completable

/**
 * Saves a new email of the user on the server; an address of the wrong form fails without a
 * request.
 */
interface UpdateEmailUseCase {
    operator fun invoke(email: String): Completable
}
