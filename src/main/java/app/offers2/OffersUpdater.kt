package app.offers2

import app.offers.OffersFilterCompletable
import io.reactivex.Completable
import repository.OffersRepository
import ru.welnonix.domain.model.offers.OffersUpdateRequest

/**
 * Asks for the offers to be updated for the given restaurant or delivery address.
 */
class OffersUpdater(
    private val offersRepository: OffersRepository,
) : OffersFilterCompletable {
    override fun applyFilter(
        useCachedWelcomeOffers: Boolean,
        useCachedCrowns: Boolean,
        selectedRestaurantId: Long?,
        selectedAddressId: Long?,
    ): Completable = offersRepository.updateOffers(
        OffersUpdateRequest(useCachedWelcomeOffers, useCachedCrowns, selectedRestaurantId, selectedAddressId)
    )
}
