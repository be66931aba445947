/*
 * Produces IsDeliveryAddressAvailableUseCase by passing the DeliveryAddressProvider to
 * DeliveryAddressModule.provideIsDeliveryAddressAvailableUseCase. The result is null-checked,
 * throwing NullPointerException if it is missing, and cast to the use case type.
 */
package app.di2;

import app.deliveryaddress.IsDeliveryAddressAvailableUseCase;
import app.rx.DeliveryAddressProvider;

public abstract class ProvideSlotStateModule implements dagger.internal.Factory {
    public static IsDeliveryAddressAvailableUseCase provideSlotState(DeliveryAddressModule deliveryAddressModule, DeliveryAddressProvider deliveryAddressProvider) {
        return (IsDeliveryAddressAvailableUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideIsDeliveryAddressAvailableUseCase(deliveryAddressProvider));
    }
}
