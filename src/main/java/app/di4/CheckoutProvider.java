/*
 * Produces a SingleLoader by forwarding six collaborators to
 * CartUseCaseModule.provideTelnoTiaAvailabilityUseCase and returning the checked result. These are
 * an authorization check, cached orders, an IsValidCheck, a BooleanSource, a restaurant lookup by
 * order type and payment methods. The module builds the loader; this method only passes arguments
 * through in the order received.
 */
package app.di4;

import auth.IsUserAuthorizedUseCase;
import app.callbacks2.IsValidCheck;
import app.callbacks2.SingleLoader;
import app.cart.domain.PaymentMethodProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.orders.GetCachedOrdersUseCase;
import app.restaurant.GetRestaurantBySelectedOrderTypeUseCase;
import common.counters.BooleanSource;

public abstract class CheckoutProvider implements InstanceProvider {

    public static SingleLoader provideCheckout(final CartUseCaseModule useCaseModule,
                                               final IsUserAuthorizedUseCase authorizedCheck,
                                               final GetCachedOrdersUseCase cachedOrders,
                                               final IsValidCheck storeCheck,
                                               final BooleanSource promoDetector,
                                               final GetRestaurantBySelectedOrderTypeUseCase restaurant,
                                               final PaymentMethodProvider paymentMethods) {
        // storeCheck is the IsValidCheck type UserStoreProvider returns, so that provider has to
        // run before this one.
        return Preconditions.checkProvidesResult(useCaseModule.provideTelnoTiaAvailabilityUseCase(
                authorizedCheck,
                cachedOrders,
                storeCheck,
                promoDetector,
                restaurant,
                paymentMethods
        ));
    }
}
