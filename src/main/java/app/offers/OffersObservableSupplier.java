/*
 * Emits OffersUpdateRequest values over an Observable from a no-argument call.
 */
package app.offers;

import io.reactivex.Observable;
import ru.welnonix.domain.model.offers.OffersUpdateRequest;

public interface OffersObservableSupplier {
    Observable<OffersUpdateRequest> invoke();
}
