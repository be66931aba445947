package app.offers2

import app.offers.ClearOffersCompletable
import io.reactivex.Completable
import repository.OffersRepository

/**
 * Forgets the cached offers, for example when the user logs out.
 */
class RefreshOffersImpl(
    private val offersRepository: OffersRepository,
) : ClearOffersCompletable {
    override fun invoke(): Completable = offersRepository.reset()
}
