/*
 * Produces OfferMaybeById through OffersModule from the LoyaltyInteractor, the coupon-dish filter
 * that LoyaltyOfferProvider supplies and an order-type check.
 */
package app.di2;

import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.offers.OfferMaybeById;
import app.offers.OffersSingleRequest;
import ru.welnonix.domain.interactor.LoyaltyInteractor;

public abstract class LoyaltyInteractorProvider implements InstanceProvider {
    public static OfferMaybeById provide(OffersModule module, LoyaltyInteractor interactor,
            OffersSingleRequest filterCouponDishesUseCase,
            IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase) {
        // The filter must be built before this call, and all three inputs go through unchanged and
        // in order.
        return (OfferMaybeById) Preconditions.checkProvidesResult(
                module.provideGetCrownsDishOfferUseCase(interactor, filterCouponDishesUseCase,
                        isDeliveryOrderTypeSelectedUseCase));
    }
}
