package app.offers;

import io.reactivex.Single;

public interface OffersSingleFetcher {
    /**
     * What refreshCache changes is decided by each implementation, not here.
     */
    Single fetchOffers(boolean refreshCache);
}
