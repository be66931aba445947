package app.payment.api

import io.reactivex.Completable

/**
 * Stores when the saved card [cardId] was last paid with, in seconds since the epoch.
 */
interface SetCardLastPayedDateUseCase {
    fun setLastPayedDate(cardId: Long, lastPayedDate: Long): Completable
}
