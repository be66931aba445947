package app.di2;

import app.rx.SingleStringFactory;
import repository.DeliveryAddressRepository2;

public abstract class GetDeliveryAddressesUseCaseProvider implements u3.b_2 {
  public static SingleStringFactory provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    // Named for a use case, but the returned type is SingleStringFactory.
    return u3.e_2.d(deliveryAddressModule.provideGetDeliveryAddressesUseCase(deliveryAddressRepository));
  }
}
