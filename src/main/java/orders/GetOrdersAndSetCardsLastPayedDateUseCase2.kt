package orders

import io.reactivex.Completable

/**
 * Reads the user's paid orders and stores on each saved card the date it last paid.
 */
interface GetOrdersAndSetCardsLastPayedDateUseCase2 {
    operator fun invoke(): Completable
}
