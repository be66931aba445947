/*
 * Emits one DeliveryOffers value or an error through an RxJava Single.
 */
package app.offers;

import io.reactivex.Single;
import ru.welnonix.domain.model.offers.DeliveryOffers;

public interface OffersSingleLoader {
    Single<DeliveryOffers> invoke();
}
