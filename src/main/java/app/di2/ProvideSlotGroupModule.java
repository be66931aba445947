/*
 * Produces IsDeliveryAddressReadyUseCase by combining, in DeliveryAddressModule, the current
 * delivery address lookup with the address-available check.
 */
package app.di2;

import app.deliveryaddress.IsDeliveryAddressAvailableUseCase;
import app.deliveryaddress.IsDeliveryAddressReadyUseCase;
import app.deliveryaddress.GetCurrentDeliveryAddressUseCase;

public abstract class ProvideSlotGroupModule implements dagger.internal.Factory {
    public static IsDeliveryAddressReadyUseCase provideSlotGroup(DeliveryAddressModule deliveryAddressModule, GetCurrentDeliveryAddressUseCase getCurrentDeliveryAddressUseCase, IsDeliveryAddressAvailableUseCase isDeliveryAddressAvailableUseCase) {
        // The two input types are the ones ProvideSlotSelectorModule and ProvideSlotStateModule
        // return. They are passed in received order, and a null result throws
        // NullPointerException.
        return (IsDeliveryAddressReadyUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideIsDeliveryAddressReadyUseCase(getCurrentDeliveryAddressUseCase, isDeliveryAddressAvailableUseCase));
    }
}
