package app.offers;

import io.reactivex.Maybe;

public interface OfferMaybeSupplier {
    /**
     * The Maybe result may complete without emitting any value at all.
     */
    Maybe invoke();
}
