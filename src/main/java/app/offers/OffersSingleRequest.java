package app.offers;

import io.reactivex.Single;

import java.util.List;
import ru.welnonix.domain.model.loyalty.KingClubCouponDish;

public interface OffersSingleRequest {
    /**
     * Emits the coupon dishes that fit the crown balance.
     */
    Single<List<KingClubCouponDish>> invoke(List<KingClubCouponDish> couponDishes, long kingClubBalance, boolean isDeliveryOrderTypeSelected);
}
