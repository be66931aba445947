package app.offers;

import io.reactivex.Maybe;

import ru.welnonix.domain.model.offers.WelcomeOffer;

public interface WelcomeOfferMaybeAction {
    /**
     * The Maybe result may complete without emitting any value at all.
     */
    Maybe invoke(WelcomeOffer offer);
}
