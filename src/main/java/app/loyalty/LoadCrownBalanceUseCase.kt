package app.loyalty

import io.reactivex.Completable

/**
 * Loads the signed-in user's crown balance from the server and stores it.
 */
interface LoadCrownBalanceUseCase {
    operator fun invoke(): Completable
}
