package app.offers2

import app.offers.SyncOffersCompletable
import io.reactivex.Completable
import repository.OffersRepository

/**
 * Clears the flag that the user closed the unavailable delivery offer, so it may be shown again.
 */
class ClearOffersImpl(
    private val offersRepository: OffersRepository,
) : SyncOffersCompletable {
    override fun invoke(): Completable = offersRepository.stopLoading()
}
