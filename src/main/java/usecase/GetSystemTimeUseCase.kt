package usecase

import io.reactivex.Completable

/**
 * Synchronizes the local clock with the server time.
 */
interface GetSystemTimeUseCase {
    operator fun invoke(): Completable
}
