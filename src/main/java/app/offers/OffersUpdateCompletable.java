/*
 * Takes an OffersUpdateRequest and reports only completion or error through a Completable.
 */
package app.offers;

import ru.welnonix.domain.model.offers.OffersUpdateRequest;

public interface OffersUpdateCompletable {
    io.reactivex.Completable updateOffers(OffersUpdateRequest request);
}
