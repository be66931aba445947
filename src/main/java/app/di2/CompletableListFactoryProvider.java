package app.di2;

import app.rx.CompletableListFactory;
import repository.DeliveryAddressRepository2;

public abstract class CompletableListFactoryProvider implements u3.b_2 {
  public static CompletableListFactory provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    // A CompletableListFactory over DeliveryAddressRepository2; the delivery address coordinator
    // takes this type.
    return u3.e_2.d(deliveryAddressModule.provideCompletableListFactory(deliveryAddressRepository));
  }
}
