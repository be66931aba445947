package app.di2;

import app.rx.DeliveryAddressProvider;
import ru.welnonix.data.repository.repository_impl.DeliveryAddressRepository;

public abstract class ProvideDecisionModule implements u3.b_2 {
    /**
     * Built by provideGetDeliveryAddressUseCase, which receives the repository as is; another
     * result type fails the cast.
     */
    public static DeliveryAddressProvider provideDecision(DeliveryAddressModule deliveryAddressModule, DeliveryAddressRepository deliveryAddressRepository) {
        return (DeliveryAddressProvider) u3.e_2.d(deliveryAddressModule.provideGetDeliveryAddressUseCase(deliveryAddressRepository));
    }
}
