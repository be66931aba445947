package app.offers;

import io.reactivex.Maybe;

public interface WelcomeOfferFlagsRequest {
    /**
     * Two positional booleans, isFirstLogin then forceRefresh, so keep argument order straight.
     */
    Maybe requestOffer(boolean isFirstLogin, boolean forceRefresh);
}
