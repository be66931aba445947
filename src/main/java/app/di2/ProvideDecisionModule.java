/*
 * Produces DeliveryAddressProvider, which DeliveryAddressModule.provideGetDeliveryAddressUseCase
 * returns when given the DeliveryAddressRepository. A null result throws NullPointerException
 * instead of being injected.
 */
package app.di2;

import app.rx.DeliveryAddressProvider;
import ru.welnonix.data.repository.repository_impl.DeliveryAddressRepository;

public abstract class ProvideDecisionModule implements dagger.internal.Factory {
    public static DeliveryAddressProvider provideDecision(DeliveryAddressModule deliveryAddressModule, DeliveryAddressRepository deliveryAddressRepository) {
        return (DeliveryAddressProvider) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideGetDeliveryAddressUseCase(deliveryAddressRepository));
    }
}
