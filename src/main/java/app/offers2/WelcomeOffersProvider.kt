/*
 * Picks one welcome-related offer by priority. The welcome offers (optionally cached) and the
 * delivery-order-type flag are zipped together. The first/third welcome check is tried first. Only
 * if that is empty is the crown balance fetched (optionally cached), after which the second
 * welcome check, the delivery offer supplier and the crowns dish offer are tried in turn. The
 * first non-empty result wins, and the Maybe is empty if every check is empty.
 */
package app.offers2

import loyalty.GetKingClubBalanceUseCase
import app.offers.OfferMaybeSupplier
import app.offers.OffersSingleFetcher
import app.offers.WelcomeOfferFlagsRequest
import app.offers.WelcomeOfferMaybeAction
import app.offers.WelcomeOfferMaybeCommand
import app.offers.WelcomeOfferMaybeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.domain.model.offers.WelcomeOffer

class WelcomeOffersProvider(
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val getKingClubBalanceUseCase: GetKingClubBalanceUseCase,
    private val checkFirstAndThirdWelcomeOfferUseCase: WelcomeOfferMaybeAction,
    private val checkSecondWelcomeOffersUseCase: WelcomeOfferMaybeCommand,
    private val checkDeliveryOfferUseCase: OfferMaybeSupplier,
    private val checkCrownsDishOfferUseCase: WelcomeOfferMaybeUseCase,
) : WelcomeOfferFlagsRequest {
    override fun requestOffer(
        useCachedWelcomeOffers: Boolean,
        useCachedCrowns: Boolean,
    ): Maybe<Offer> {
        val welcomeOffers = getWelcomeOffersUseCase.fetchOffers(useCachedWelcomeOffers)
        // fromCallable delays reading the order-type flag until the zip subscribes.
        val isDeliveryOrderTypeSelected = fetchDeliveryOrderTypeSelected()

        // zip emits only when both sources succeed; an error in either one fails the resulting
        // Maybe.
        return Single
            .zip(welcomeOffers, isDeliveryOrderTypeSelected, ::Pair)
            .flatMapMaybe { applyWelcomeOffer(useCachedCrowns, it) }
    }

    private fun fetchDeliveryOrderTypeSelected(): Single<Boolean> = Single.fromCallable(isDeliveryOrderTypeSelectedUseCase::invoke)

    private fun applyWelcomeOffer(
        useCachedCrowns: Boolean,
        pair: Pair<WelcomeOffer, Boolean>,
    ): Maybe<Offer> {
        val (welcomeOffer, isDeliveryOrderTypeSelected) = pair
        // The balance Single is subscribed only when the first/third check completes empty, so the
        // balance is not loaded when that check already yields an offer.
        return checkFirstAndThirdWelcomeOfferUseCase(welcomeOffer)
            .switchIfEmpty(
                getKingClubBalanceUseCase.getCrownBalance(useCachedCrowns)
                    .flatMapMaybe { kingClubBalance ->
                        applyFallbacks(welcomeOffer, isDeliveryOrderTypeSelected, kingClubBalance)
                    },
            )
    }

    private fun applyFallbacks(
        welcomeOffer: WelcomeOffer,
        isDeliveryOrderTypeSelected: Boolean,
        kingClubBalance: Long,
    ): Maybe<Offer> =
        checkSecondWelcomeOffersUseCase(welcomeOffer, isDeliveryOrderTypeSelected, kingClubBalance)
            .switchIfEmpty(checkDeliveryOfferUseCase())
            .switchIfEmpty(
                checkCrownsDishOfferUseCase(
                    welcomeOffer,
                    isDeliveryOrderTypeSelected,
                    kingClubBalance,
                ),
            )
}
