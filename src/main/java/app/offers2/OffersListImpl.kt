package app.offers2

import app.offers.OffersSingleProvider
import io.reactivex.Single
import repository.OffersRepository

/**
 * Whether the user closed the unavailable delivery offer.
 */
class OffersListImpl(
    private val offersRepository: OffersRepository,
) : OffersSingleProvider {
    override fun invoke(): Single<Boolean> = offersRepository.isOffersLoading()
}
