package app.offers;

import java.util.List;
import ru.welnonix.domain.model.offers.DeliveryOffer;

public interface OffersCompletableAction {
    /**
     * Completes once the coupons of the given delivery offers are loaded and stored.
     */
    io.reactivex.Completable invoke(List<DeliveryOffer> deliveryOffers);
}
