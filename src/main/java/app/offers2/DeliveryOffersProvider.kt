/*
 * Produces at most one delivery offer per subscription. Delivery offers are loaded, and a load
 * failure is not passed on: an ErrorOffer is selected in the repository and the chain continues
 * with DeliveryOffers.EMPTY. The items are then filtered, and if none remain the Maybe completes
 * empty. Otherwise coupon content is loaded for the filtered list, and only the first filtered
 * offer is considered. That offer is emitted when it is available or when the
 * unavailable-offer-closed flag is false, and the closed flag is cleared just before it is
 * emitted.
 */
package app.offers2

import app.offers.OfferMaybeSupplier
import app.offers.OffersCompletableAction
import app.offers.OffersListSingle
import app.offers.OffersSingleLoader
import app.offers.OffersSingleProvider
import app.offers.SyncOffersCompletable
import repository.OffersRepository
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.welnonix.domain.model.offers.DeliveryOffers
import ru.welnonix.domain.model.offers.ErrorOffer
import ru.welnonix.domain.model.offers.Offer

class DeliveryOffersProvider(
    private val offersRepository: OffersRepository,
    private val isUnavailableDeliveryOfferClosedUseCase: OffersSingleProvider,
    private val clearUnavailableDeliveryOfferClosedUseCase: SyncOffersCompletable,
    private val getDeliveryOffersUseCase: OffersSingleLoader,
    private val filterDeliveryOffersUseCase: OffersListSingle,
    private val loadDeliveryOffersCouponContentUseCase: OffersCompletableAction,
) : OfferMaybeSupplier {
    override fun invoke(): Maybe<Offer> {
        // Deferring means the use-case chain is built fresh on each subscription rather than once
        // when invoke is called.
        return Maybe.defer { loadDeliveryOffers() }
    }

    private fun loadDeliveryOffers(): Maybe<Offer> {
        return getDeliveryOffersUseCase
            .invoke()
            .onErrorResumeNext(::emptyOffersOnError)
            .flatMapMaybe(::handleDeliveryOffers)
    }

    /**
     * The error is turned into a repository selection first, so a failure still updates the shown
     * offer. Downstream filtering then works on EMPTY instead of an error.
     */
    private fun emptyOffersOnError(throwable: Throwable) =
        offersRepository
            .selectOffer(ErrorOffer(throwable))
            .andThen(
                Single.just(
                    DeliveryOffers.EMPTY
                )
            )

    private fun handleDeliveryOffers(offers: DeliveryOffers): Maybe<Offer> {
        return filterDeliveryOffersUseCase(offers.items)
            .filter(::isNotEmpty)
            .flatMap(::loadCouponContent)
    }

    private fun isNotEmpty(list: List<DeliveryOffer>): Boolean {
        return list.isNotEmpty()
    }

    /**
     * The defer makes resolveUnavailableOffer run only after the coupon-content Completable has
     * finished, so the closed flag is read after that load.
     */
    private fun loadCouponContent(filteredDeliveryOffers: List<DeliveryOffer>): Maybe<Offer> {
        return loadDeliveryOffersCouponContentUseCase(filteredDeliveryOffers)
            .andThen(
                Maybe.defer { resolveUnavailableOffer(filteredDeliveryOffers) }
            )
    }

    private fun resolveUnavailableOffer(filteredDeliveryOffers: List<DeliveryOffer>): Maybe<Offer> {
        // The isNotEmpty filter upstream guarantees at least one element, so first() cannot throw
        // here.
        val deliveryOffer = filteredDeliveryOffers.first()
        return isUnavailableDeliveryOfferClosedUseCase()
            .filter { isDeliveryOfferClosed -> isOfferVisible(deliveryOffer, isDeliveryOfferClosed) }
            .flatMap { clearClosedOffer(deliveryOffer, it) }
    }

    private fun isOfferVisible(deliveryOffer: DeliveryOffer, isDeliveryOfferClosed: Boolean): Boolean {
        // An unavailable offer with the flag true gives false, and the Maybe ends empty. An
        // available offer passes whatever the flag is.
        return deliveryOffer.isAvailable || !isDeliveryOfferClosed
    }

    private fun clearClosedOffer(deliveryOffer: DeliveryOffer, isClosed: Boolean): Maybe<Offer> {
        return clearUnavailableDeliveryOfferClosedUseCase()
            .andThen(
                Maybe.fromCallable {
                    returnOffer(deliveryOffer)
                }
            )
    }

    private fun returnOffer(deliveryOffer: DeliveryOffer) = deliveryOffer
}
