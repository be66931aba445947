/*
 * Builds GetCurrentDeliveryAddressUseCase from DeliveryAddressRepository2 through
 * DeliveryAddressModule. The other delivery-address providers in this package build on the same
 * repository type.
 */
package app.di2;

import app.rx.GetCurrentDeliveryAddressUseCase;
import repository.DeliveryAddressRepository2;

public abstract class GetCurrentDeliveryAddressUseCaseProvider implements dagger.internal.Factory {
  public static GetCurrentDeliveryAddressUseCase provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideGetCurrentDeliveryAddressUseCase(deliveryAddressRepository));
  }
}
