package app.offers;

import io.reactivex.Maybe;

public interface OfferMaybeById {
    /**
     * The Maybe may complete empty instead of emitting an offer.
     */
    Maybe invoke(long offerId);
}
