package app.offers;

import io.reactivex.Single;

import java.util.List;
import ru.welnonix.domain.model.offers.DeliveryOffer;

public interface OffersListSingle {
    /**
     * Emits the delivery offers that may be shown.
     */
    Single<List<DeliveryOffer>> invoke(List<DeliveryOffer> deliveryOffers);
}
