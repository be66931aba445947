/*
 * Produces a SingleStringFactory from DeliveryAddressRepository2 via
 * provideGetDeliveryAddressesUseCase; DeliveryAddressCoordinatorUseCaseProvider receives it as its
 * second argument, after SingleSupplier.
 */
package app.di2;

import app.rx.SingleStringFactory;
import repository.DeliveryAddressRepository2;

public abstract class GetDeliveryAddressesUseCaseProvider implements dagger.internal.Factory {
  public static SingleStringFactory provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideGetDeliveryAddressesUseCase(deliveryAddressRepository));
  }
}
