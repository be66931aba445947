package app.di2;

import app.rx.ListConsumer;
import repository.DeliveryAddressRepository2;

public abstract class DeliveryAddressUseCaseListProvider implements u3.b_2 {
  public static ListConsumer provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    // Returns a ListConsumer over DeliveryAddressRepository2; the address coordinator takes this
    // type.
    return u3.e_2.d(deliveryAddressModule.provideDeliveryAddressUseCaseList(deliveryAddressRepository));
  }
}
