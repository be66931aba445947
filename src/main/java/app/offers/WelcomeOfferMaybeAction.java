/*
 * Takes one WelcomeOffer and returns a Maybe that emits at most one Offer.
 */
package app.offers;

import io.reactivex.Maybe;

import ru.welnonix.domain.model.offers.WelcomeOffer;
import ru.welnonix.domain.model.offers.Offer;

public interface WelcomeOfferMaybeAction {
    Maybe<Offer> invoke(WelcomeOffer offer);
}
