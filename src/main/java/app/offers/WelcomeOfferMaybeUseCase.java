package app.offers;

import io.reactivex.Maybe;

import ru.welnonix.domain.model.offers.WelcomeOffer;

public interface WelcomeOfferMaybeUseCase {
    /**
     * Single abstract method, so a lambda or method reference fits.
     */
    Maybe invoke(WelcomeOffer offer, boolean isFirstLogin, long timestamp);
}
