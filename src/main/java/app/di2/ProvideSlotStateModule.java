package app.di2;

import app.deliveryaddress.IsDeliveryAddressAvailableUseCase;
import app.rx.DeliveryAddressProvider;

public abstract class ProvideSlotStateModule implements u3.b_2 {
    /**
     * The availability check is built from the delivery address provider, the type
     * ProvideDecisionModule returns.
     */
    public static IsDeliveryAddressAvailableUseCase provideSlotState(DeliveryAddressModule deliveryAddressModule, DeliveryAddressProvider deliveryAddressProvider) {
        return (IsDeliveryAddressAvailableUseCase) u3.e_2.d(deliveryAddressModule.provideIsDeliveryAddressAvailableUseCase(deliveryAddressProvider));
    }
}
