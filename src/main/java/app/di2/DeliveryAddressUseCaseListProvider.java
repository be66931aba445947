/*
 * Builds the ListConsumer from DeliveryAddressRepository2 via
 * DeliveryAddressModule.provideDeliveryAddressUseCaseList;
 * DeliveryAddressCoordinatorUseCaseProvider takes this ListConsumer as its last argument.
 */
package app.di2;

import app.rx.ListConsumer;
import repository.DeliveryAddressRepository2;

public abstract class DeliveryAddressUseCaseListProvider implements dagger.internal.Factory {
  public static ListConsumer provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideDeliveryAddressUseCaseList(deliveryAddressRepository));
  }
}
