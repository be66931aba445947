package app.offers2

import app.offers.OffersSingleSupplier
import io.reactivex.Single
import repository.OffersRepository

/**
 * The coupons loaded for the delivery offers, as they are now.
 */
class FirstOffersImpl(
    private val offersRepository: OffersRepository,
) : OffersSingleSupplier {
    override fun invoke(): Single<List<*>> = offersRepository.observeDeliveryOfferCoupons().firstOrError()
}
