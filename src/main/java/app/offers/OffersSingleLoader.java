package app.offers;

import io.reactivex.Single;

public interface OffersSingleLoader {
    /**
     * Functional interface: a lambda can return the Single to subscribe to.
     */
    Single invoke();
}
