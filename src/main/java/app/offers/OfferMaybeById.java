/*
 * Takes a kingClubBalance, not an id, and may emit one CrownsDishOffer.
 */
package app.offers;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.offers.CrownsDishOffer;

public interface OfferMaybeById {
    Maybe<CrownsDishOffer> invoke(long kingClubBalance);
}
