package app.offers;

import io.reactivex.Single;
import ru.welnonix.domain.model.offers.WelcomeOffer;

public interface OffersSingleFetcher {
    /**
     * With useCache the cached welcome offer is served when there is one.
     */
    Single<WelcomeOffer> fetchOffers(boolean useCache);
}
