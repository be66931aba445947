/*
 * Emits the welcome offer only when its type is FIRST or THIRD and it is either isFromCdp or
 * available; otherwise, including for null input, the Maybe completes empty.
 */
package ru.welnonix.domain.use_case.offers.impl

import io.reactivex.Maybe

import app.offers.WelcomeOfferMaybeAction

import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType

class CheckFirstAndThirdWelcomeOffersUseCase: WelcomeOfferMaybeAction {
    override fun invoke(welcomeOffer: WelcomeOffer?): Maybe<Offer> {
        // A null from the callable completes the Maybe without a value, and nothing is evaluated
        // until subscription.
        return Maybe.fromCallable {
            welcomeOffer
                ?.takeIf { it: WelcomeOffer -> it.type == WelcomeOfferType.FIRST || it.type == WelcomeOfferType.THIRD }
                ?.takeIf { it: WelcomeOffer -> it.isFromCdp || it.isAvailable }
        }
    }
}
