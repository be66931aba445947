package app.di2;

import app.rx.SingleSupplier;
import ru.welnonix.data.repository.repository_impl.DeliveryAddressRepository;

public abstract class ProvideSelectionModule implements u3.b_2 {
    /**
     * Built by provideGetDeliveryAddressesUseCase, and typed here only as a SingleSupplier.
     */
    public static SingleSupplier provideSelection(DeliveryAddressModule deliveryAddressModule, DeliveryAddressRepository deliveryAddressRepository) {
        return (SingleSupplier) u3.e_2.d(deliveryAddressModule.provideGetDeliveryAddressesUseCase(deliveryAddressRepository));
    }
}
