package app.offers2

import app.offers.DismissOffersCompletable
import io.reactivex.Completable
import repository.OffersRepository

/**
 * Remembers that the user closed the unavailable delivery offer, so it is not shown again.
 */
class UpdateOffersImpl(
    private val offersRepository: OffersRepository,
) : DismissOffersCompletable {
    override fun invoke(): Completable = offersRepository.startLoading()
}
