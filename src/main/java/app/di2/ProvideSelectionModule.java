/*
 * Produces a SingleSupplier from DeliveryAddressModule.provideGetDeliveryAddressesUseCase, given
 * the DeliveryAddressRepository. A null result throws NullPointerException before the cast to
 * SingleSupplier.
 */
package app.di2;

import app.rx.SingleSupplier;
import ru.welnonix.data.repository.repository_impl.DeliveryAddressRepository;

public abstract class ProvideSelectionModule implements dagger.internal.Factory {
    public static SingleSupplier provideSelection(DeliveryAddressModule deliveryAddressModule, DeliveryAddressRepository deliveryAddressRepository) {
        return (SingleSupplier) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideGetDeliveryAddressesUseCase(deliveryAddressRepository));
    }
}
