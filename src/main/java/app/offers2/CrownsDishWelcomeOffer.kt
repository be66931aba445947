package app.offers2

import app.offers.OfferMaybeById
import app.offers.WelcomeOfferMaybeUseCase
import io.reactivex.Maybe
import repository.OffersRepository
import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.domain.model.offers.WelcomeOffer

/**
 * The crowns dish offer for the current crown balance, unless the user closed it in this session.
 */
class CrownsDishWelcomeOffer(
    private val offersRepository: OffersRepository,
    private val getCrownsDishOfferUseCase: OfferMaybeById,
) : WelcomeOfferMaybeUseCase {
    override fun invoke(
        offer: WelcomeOffer,
        isDeliveryOrderTypeSelected: Boolean,
        kingClubBalance: Long,
    ): Maybe<Offer> =
        offersRepository.isWelcomeOffersLoading()
            .filter { isClosed -> !isClosed }
            .flatMap { getCrownsDishOfferUseCase(kingClubBalance).map<Offer> { it } }
}
