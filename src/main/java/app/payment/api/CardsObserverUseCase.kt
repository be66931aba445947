package app.payment.api

import io.reactivex.Completable

/**
 * Loads the saved bank cards of the user and stores them; [isNotFirstSync] tells a repeated sync
 * from the first one.
 */
interface CardsObserverUseCase {
    operator fun invoke(isNotFirstSync: Boolean = false): Completable
}
