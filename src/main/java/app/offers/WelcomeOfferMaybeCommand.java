/*
 * Takes a WelcomeOffer, a delivery-type flag and kingClubBalance; the Maybe emits at most one
 * Offer.
 */
package app.offers;

import io.reactivex.Maybe;

import ru.welnonix.domain.model.offers.WelcomeOffer;
import ru.welnonix.domain.model.offers.Offer;

public interface WelcomeOfferMaybeCommand {
    Maybe<Offer> invoke(WelcomeOffer offer, boolean isDeliveryOrderTypeSelected, long kingClubBalance);
}
