package app.di2;

import app.deliveryaddress.IsDeliveryAddressAvailableUseCase;
import app.deliveryaddress.IsDeliveryAddressReadyUseCase;
import app.deliveryaddress.GetCurrentDeliveryAddressUseCase;

public abstract class ProvideSlotGroupModule implements u3.b_2 {
    /**
     * The ready check is built from the current delivery address use case and the availability
     * check, and both go to the module in that order.
     */
    public static IsDeliveryAddressReadyUseCase provideSlotGroup(DeliveryAddressModule deliveryAddressModule, GetCurrentDeliveryAddressUseCase getCurrentDeliveryAddressUseCase, IsDeliveryAddressAvailableUseCase isDeliveryAddressAvailableUseCase) {
        return (IsDeliveryAddressReadyUseCase) u3.e_2.d(deliveryAddressModule.provideIsDeliveryAddressReadyUseCase(getCurrentDeliveryAddressUseCase, isDeliveryAddressAvailableUseCase));
    }
}
