package app.offers;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.offers.Offer;

public interface WelcomeOfferFlagsRequest {
    /**
     * Two positional booleans, useCachedWelcomeOffers then useCachedCrowns, so keep argument order straight.
     */
    Maybe<Offer> requestOffer(boolean useCachedWelcomeOffers, boolean useCachedCrowns);
}
