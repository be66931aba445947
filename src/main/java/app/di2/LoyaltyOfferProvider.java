/*
 * Builds the OffersSingleRequest coupon-dish filter from CartService through OffersModule, and
 * LoyaltyInteractorProvider consumes it.
 */
package app.di2;

import app.cart.storage.CartService;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.offers.OffersSingleRequest;

public abstract class LoyaltyOfferProvider implements InstanceProvider {
    public static OffersSingleRequest provide(OffersModule module, CartService cartService) {
        // The cart service is forwarded unchanged.
        return (OffersSingleRequest) Preconditions.checkProvidesResult(
                module.provideFilterCouponDishesForCrownsDishOfferUseCase(cartService));
    }
}
