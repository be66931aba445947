package app.di2;

import app.rx.DeliveryAddressProvider;
import app.deliveryaddress.GetCurrentDeliveryAddressUseCase;

public abstract class ProvideSlotSelectorModule implements u3.b_2 {
    /**
     * The current delivery address use case is built by the delivery address module from the
     * delivery address provider.
     */
    public static GetCurrentDeliveryAddressUseCase provideSlotSelector(DeliveryAddressModule deliveryAddressModule, DeliveryAddressProvider deliveryAddressProvider) {
        return (GetCurrentDeliveryAddressUseCase) u3.e_2.d(deliveryAddressModule.provideGetCurrentDeliveryAddressUseCase(deliveryAddressProvider));
    }
}
