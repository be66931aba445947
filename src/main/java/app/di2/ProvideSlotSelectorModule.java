/*
 * Produces GetCurrentDeliveryAddressUseCase from DeliveryAddressModule, given the
 * DeliveryAddressProvider, which is the type ProvideDecisionModule returns. A null result throws
 * NullPointerException before the cast.
 */
package app.di2;

import app.rx.DeliveryAddressProvider;
import app.deliveryaddress.GetCurrentDeliveryAddressUseCase;

public abstract class ProvideSlotSelectorModule implements dagger.internal.Factory {
    public static GetCurrentDeliveryAddressUseCase provideSlotSelector(DeliveryAddressModule deliveryAddressModule, DeliveryAddressProvider deliveryAddressProvider) {
        return (GetCurrentDeliveryAddressUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideGetCurrentDeliveryAddressUseCase(deliveryAddressProvider));
    }
}
