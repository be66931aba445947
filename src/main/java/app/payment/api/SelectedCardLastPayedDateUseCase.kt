package app.payment.api

import io.reactivex.Completable

/**
 * Marks the selected saved card as paid with just now; completes at once when no saved card is
 * selected.
 */
interface SelectedCardLastPayedDateUseCase {
    operator fun invoke(): Completable
}
