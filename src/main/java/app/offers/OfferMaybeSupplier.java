/*
 * May emit one Offer or complete empty, as a Maybe allows.
 */
package app.offers;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.offers.Offer;

public interface OfferMaybeSupplier {
    Maybe<Offer> invoke();
}
