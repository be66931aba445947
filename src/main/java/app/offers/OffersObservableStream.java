/*
 * Emits a stream of Offer values as an RxJava Observable from a no-argument call.
 */
package app.offers;

import io.reactivex.Observable;
import ru.welnonix.domain.model.offers.Offer;

public interface OffersObservableStream {
    Observable<Offer> invoke();
}
