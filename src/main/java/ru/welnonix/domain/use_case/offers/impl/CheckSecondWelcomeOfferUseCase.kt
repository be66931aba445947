/*
 * Emits the welcome offer only when it is of type SECOND and either comes from CDP, or is
 * available and passes the balance rule; otherwise the Maybe completes empty.
 */
package ru.welnonix.domain.use_case.offers.impl

import io.reactivex.Maybe

import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType

import app.offers.WelcomeOfferMaybeCommand

class CheckSecondWelcomeOfferUseCase: WelcomeOfferMaybeCommand {

    companion object {
        private const val SECOND_WELCOME_OFFER_MIN_KING_CLUB_BALANCE = 400
    }

    override fun invoke(
        welcomeOffer: WelcomeOffer?,
        isDeliveryOrderTypeSelected: Boolean,
        kingClubBalance: Long,
    ): Maybe<Offer> {
        return Maybe.fromCallable {
            // isFromCdp bypasses both the availability and balance checks.
            welcomeOffer
                ?.takeIf { it.type == WelcomeOfferType.SECOND }
                ?.takeIf { it.isFromCdp || (it.isAvailable && isEnoughBalance(isDeliveryOrderTypeSelected, kingClubBalance)) }
        }
    }

    // The minimum balance applies only to delivery orders
    private fun isEnoughBalance(isDeliveryOrderTypeSelected: Boolean, kingClubBalance: Long): Boolean {
        // For example, a delivery order with a balance of 399 fails and one with 400 passes, while
        // a non-delivery order passes even with a balance of 0.
        return !isDeliveryOrderTypeSelected || kingClubBalance >= SECOND_WELCOME_OFFER_MIN_KING_CLUB_BALANCE
    }
}
